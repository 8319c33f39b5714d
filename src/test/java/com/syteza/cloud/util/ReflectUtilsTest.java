package com.syteza.cloud.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The device-info lookups of the cloud params call public methods by name, inherited ones too. */
@RunWith(RobolectricTestRunner.class)
public class ReflectUtilsTest {

    @Test
    public void aPublicMethodFromTheSuperclassIsInvoked() {
        ArrayList<String> list = new ArrayList<String>() { };
        list.add("a");

        assertEquals(1, ReflectUtils.invokeMethod(list, "size", new Class[]{}));
    }
}
