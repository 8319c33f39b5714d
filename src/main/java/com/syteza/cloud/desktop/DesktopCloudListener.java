/*
 * Desktop wallpaper callback type; it inherits onError from XUICloudListener.
 */
package com.syteza.cloud.desktop;

import com.syteza.cloud.base.XUICloudListener;

public interface DesktopCloudListener extends XUICloudListener{

}
