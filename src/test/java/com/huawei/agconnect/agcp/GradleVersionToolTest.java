/*
 * Pins compareVersion's results. "4.1" equals "4.1.0" yet is below "4.1.1". Parts compare as
 * numbers, not text, so "10.0.0" is above "9.2.0" and "4.10.1" is above "4.9". The sign comes back
 * as exactly -1, 0 or 1.
 */
package com.huawei.agconnect.agcp;

import static com.huawei.agconnect.agcp.GradleVersionTool.compareVersion;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GradleVersionToolTest {
    @Test
    public void comparesNumerically() {
        assertEquals(0, compareVersion("4.1.0", "4.1.0"));
        assertEquals(0, compareVersion("4.1", "4.1.0"));
        assertEquals(0, compareVersion("4.1.0", "4.1"));
        assertEquals(-1, compareVersion("4.1", "4.1.1"));
        assertEquals(1, compareVersion("4.1.1", "4.1"));
        assertEquals(1, compareVersion("10.0.0", "9.2.0"));
        assertEquals(-1, compareVersion("9.2.0", "10.0.0"));
        assertEquals(1, compareVersion("4.10.1", "4.9"));
    }
}
