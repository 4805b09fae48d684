package com.github.ralmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.github.ralmelia.parser.CallHelpers;
import com.github.ralmelia.parser.GuardedAndroidCalls;
import com.github.ralmelia.parser.GuardedCalls;
import com.github.ralmelia.parser.GuardedCalls2;
import com.github.ralmelia.parser.GuardedCasts;
import com.github.ralmelia.parser.GuardedQueries;
import com.github.ralmelia.parser.GuardedUtils;
import com.github.ralmelia.parser.MiscHelper;
import com.github.ralmelia.parser.ObjectCasts;
import com.github.ralmelia.spider.merge.DigitState;
import com.github.ralmelia.spider.merge.MiscUtils;
import com.github.ralmelia.spider.merge.ObjectCastHelper;
import com.github.ralmelia.spider.merge.SystemUtilHelper;

import org.junit.Test;

public class ShortArrayHelpersTest {
    interface Decoder {
        String decode(short[] data, int offset, int length, int key);
    }

    /**
     * The array twins and the builder twins behave the same except on a negative length, which the
     * second test checks separately.
     */
    private static final Decoder[] ARRAY_BASED = {CallHelpers::decodeChars, GuardedAndroidCalls::decodeShorts,
            GuardedCalls::decodeShorts, GuardedCalls2::decodeShorts, GuardedCasts::decodeShorts,
            GuardedQueries::decodeShorts, GuardedUtils::decodeShorts, MiscHelper::decodeChars, ObjectCasts::decodeChars,
            ObjectCastHelper::shortsToString, SystemUtilHelper::shortsToString};
    private static final Decoder[] BUILDER_BASED = {DigitState::decodeChars, MiscUtils::decodeChars};
    private static final short[] DATA = {0x11, 0x48, 0x49, -1};

    @Test
    public void eachTwinXorsTheSliceKeepingSixteenBits() {
        for (Decoder[] twins : new Decoder[][]{ARRAY_BASED, BUILDER_BASED}) {
            for (Decoder twin : twins) {
                // 0x48 ^ 0x20 = 0x68 ('h') and 0x49 ^ 0x20 = 0x69 ('i').
                assertEquals("hi", twin.decode(DATA, 1, 2, 0x20));
                // -1 widens to 0xffffffff, and XOR with 0xffffff00 gives 0xff. Only the low
                // sixteen bits reach the char.
                assertEquals("\u00ff", twin.decode(DATA, 3, 1, 0xffffff00));
                // An offset equal to the array length is allowed when the length is 0.
                assertEquals("", twin.decode(DATA, 4, 0, 7));
            }
        }
    }

    @Test
    public void aSlicePastTheEndThrowsAndANegativeLengthOnlyFailsTheArrayTwins() {
        for (Decoder[] twins : new Decoder[][]{ARRAY_BASED, BUILDER_BASED}) {
            for (Decoder twin : twins) {
                try {
                    // Offset 3 with length 2 reaches index 4, one past the end.
                    twin.decode(DATA, 3, 2, 0);
                    fail();
                } catch (ArrayIndexOutOfBoundsException expected) {
                }
            }
        }
        // A negative length fails the array twins when they allocate. The builder twins' loop runs
        // zero times and gives "".
        for (Decoder twin : ARRAY_BASED) {
            try {
                twin.decode(DATA, 0, -1, 0);
                fail();
            } catch (NegativeArraySizeException expected) {
            }
        }
        for (Decoder twin : BUILDER_BASED) {
            assertEquals("", twin.decode(DATA, 0, -1, 0));
        }
    }
}
