/*
 * Adds nothing to XUICloudListener; every weather call takes this type.
 */
package com.syteza.cloud.weather;

import com.syteza.cloud.base.XUICloudListener;

public interface WeatherCloudListener extends XUICloudListener {

}
