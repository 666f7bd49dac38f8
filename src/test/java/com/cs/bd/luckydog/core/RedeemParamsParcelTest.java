/*
 * Checks that RedeemParamsParcel keeps all nine of its fields through a Parcel write and read,
 * whether built with chained setters or with the nine-argument constructor holding null strings.
 */
package com.cs.bd.luckydog.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedeemParamsParcelTest {

    /**
     * Writes, rewinds to position 0 and reads back with CREATOR; without setDataPosition(0) the
     * read would start past the written data.
     */
    private static RedeemParamsParcel throughParcel(RedeemParamsParcel params) {
        Parcel parcel = Parcel.obtain();
        params.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return RedeemParamsParcel.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void chainedSettersComeBackThroughTheParcel() {
        // Every field gets a distinct value, so two fields of one type swapped between
        // writeToParcel and CREATOR would fail an assertion.
        RedeemParamsParcel back = throughParcel(new RedeemParamsParcel().setGoodsId(1).setRemark("remark")
                .setCostType(2).setNickName("nick").setEmail("e@mail").setGender(3).setCountry("US")
                .setPayAccount("account").setPayAccountType(4));
        assertEquals(1, back.getGoodsId());
        assertEquals("remark", back.getRemark());
        assertEquals(2, back.getCostType());
        assertEquals("nick", back.getNickname());
        assertEquals("e@mail", back.getEmail());
        assertEquals(3, back.getGender());
        assertEquals("US", back.getCountry());
        assertEquals("account", back.getPayAccount());
        assertEquals(4, back.getPayAccountType());
    }

    @Test
    public void fullConstructorKeepsNullStringsNull() {
        // The arguments follow the getter order checked below: goods id, remark, cost type,
        // nickname, email, gender, country, pay account, pay account type.
        RedeemParamsParcel back = throughParcel(new RedeemParamsParcel(5, null, 6, null, null, 7, null, null, 8));
        assertEquals(5, back.getGoodsId());
        // Null strings must come back null, not as empty strings, through the parcel.
        assertNull(back.getRemark());
        assertEquals(6, back.getCostType());
        assertNull(back.getNickname());
        assertNull(back.getEmail());
        assertEquals(7, back.getGender());
        assertNull(back.getCountry());
        assertNull(back.getPayAccount());
        assertEquals(8, back.getPayAccountType());
    }
}
