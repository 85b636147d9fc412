/*
 * Checks that a red-pack detail event counts as picked for the codes 1 and 117, even with a null
 * message, and not for 0, 118 or -1, pinning both ends.
 */
package com.dorletro.sbanoffice.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EventMapTest {

    @Test
    public void eventIsPickedOnlyForACodeThatMapsLists() {
        assertTrue(new EventMap.GetRedPackDetailEvent(1, "m").isPickedMessage);
        assertTrue(new EventMap.GetRedPackDetailEvent(117, null).isPickedMessage);
        assertFalse(new EventMap.GetRedPackDetailEvent(0, "m").isPickedMessage);
        assertFalse(new EventMap.GetRedPackDetailEvent(118, "m").isPickedMessage);
        assertFalse(new EventMap.GetRedPackDetailEvent(-1, "m").isPickedMessage);
    }
}
