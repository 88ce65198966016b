/*
 * Tests the data classes without any screen. getInstance is called first so that the static
 * lookups have their data loaded.
 */
package com.zaldavan.mtr.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zaldavan.mtr.bean.ServiceTime;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

	@Test
	public void findStationHitsOnlyInsideTheThirtyPixelSquare() {
		StationCache.getInstance(RuntimeEnvironment.getApplication());
		// Central sits at 380,320, so hits must lie strictly within 15 pixels on each axis: 394.9
		// and 305.1 hit, while 395 and 335 miss.
		assertEquals("Central", StationCache.findStation(394.9f, 305.1f).name);
		assertNull(StationCache.findStation(395f, 320f));
		assertNull(StationCache.findStation(380f, 335f));
		assertNull(StationCache.findStation(620f, 500f));
	}

	@Test
	public void serviceTimesGoToTheStationThatHoldsThem() {
		ServiceTimeRepository.getInstance(RuntimeEnvironment.getApplication());
		ArrayList<ServiceTime> admiralty = ServiceTimeRepository.getServiceTimes("5");
		assertEquals(2, admiralty.size());
		assertEquals("Chai Wan", admiralty.get(1).destination);
		assertEquals("06:10", admiralty.get(1).firstTrain);
		assertEquals(1, ServiceTimeRepository.getServiceTimes("6").size());
		// A station holding no service times gives null, not an empty list.
		assertNull(ServiceTimeRepository.getServiceTimes("2"));
	}
}
