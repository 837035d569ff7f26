/*
 * Loads device information under Robolectric and checks that the CPU model read from cpuinfo is
 * not an all-digit string, such as a processor index.
 */
package com.prisavan.ad.util;

import static org.junit.Assert.assertFalse;

import com.prisavan.RhythmCat.GameFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneUtilTest {

    @Test
    public void cpuModelIsNotTheIndexOnTheFirstLineOfCpuinfo() {
        PhoneUtil.load(GameFixture.app());
        assertFalse(PhoneUtil.sSystemInfo.cpuModel.matches("\\d+"));
    }
}
