/*
 * Carries the parameters of one prize redemption (goods id, remark, cost type, nickname, email,
 * gender, country, and payment account with its type) so they can be passed between Android
 * components as a Parcelable. Values are filled in either through the full constructor or through
 * chained setters that each return this, and are read back through getters. writeToParcel and the
 * Parcel constructor, which CREATOR calls, must handle the nine fields in exactly the same order
 * and with the same int or string kind, because a Parcel holds no field names.
 */
package com.cs.bd.luckydog.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

public class RedeemParamsParcel implements Parcelable {

    // 奖品 id
    private int mGoodsId;
    // 备注
    private String mRemark;
    // 支出类型
    private int mCostType;
    // 昵称
    private String mNickName;
    // 邮箱
    private String mEmail;
    // 性别
    private int mGender;
    // 国家
    private String mCountry;

    // 支付账号
    private String mPayAccount;
    // 账号类型
    private int mPayAccountType;

    /**
     * Constructor for building the object with the chained setters; until they are set, every int
     * field is 0 and every string field is null.
     */
    public RedeemParamsParcel() {
    }

    public RedeemParamsParcel(int goodsId, @Nullable String remark, int costType,
            String nickName, String email, int gender, String country,
            @Nullable String payAccount, @Nullable int payAccountType) {
        this.mGoodsId = goodsId;
        this.mRemark = remark;
        this.mCostType = costType;
        this.mNickName = nickName;
        this.mEmail = email;
        this.mGender = gender;
        this.mCountry = country;
        this.mPayAccount = payAccount;
        this.mPayAccountType = payAccountType;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: int, string, int, string, string,
     * int, string, string, int. Reordering either side without the other shifts every later value
     * into the wrong field. readString gives back null where null was written, so a null remark or
     * pay account survives the round trip.
     */
    public RedeemParamsParcel(Parcel parcel) {
        this.mGoodsId = parcel.readInt();
        this.mRemark = parcel.readString();
        this.mCostType = parcel.readInt();
        this.mNickName = parcel.readString();
        this.mEmail = parcel.readString();
        this.mGender = parcel.readInt();
        this.mCountry = parcel.readString();
        this.mPayAccount = parcel.readString();
        this.mPayAccountType = parcel.readInt();
    }

    public int getGoodsId() {
        return mGoodsId;
    }

    /**
     * Each setter returns this so calls can be chained, e.g. new
     * RedeemParamsParcel().setGoodsId(5).setEmail(email).
     */
    public RedeemParamsParcel setGoodsId(int goodsId) {
        mGoodsId = goodsId;
        return this;
    }

    @Nullable
    public String getRemark() {
        return mRemark;
    }

    public RedeemParamsParcel setRemark(@Nullable String remark) {
        mRemark = remark;
        return this;
    }

    public int getCostType() {
        return mCostType;
    }

    public RedeemParamsParcel setCostType(int costType) {
        mCostType = costType;
        return this;
    }

    public String getNickname() {
        return mNickName;
    }

    public RedeemParamsParcel setNickName(String nickName) {
        mNickName = nickName;
        return this;
    }

    public String getEmail() {
        return mEmail;
    }

    public RedeemParamsParcel setEmail(String email) {
        mEmail = email;
        return this;
    }

    public int getGender() {
        return mGender;
    }

    public RedeemParamsParcel setGender(int gender) {
        mGender = gender;
        return this;
    }

    public String getCountry() {
        return mCountry;
    }

    public RedeemParamsParcel setCountry(String country) {
        mCountry = country;
        return this;
    }

    @Nullable
    public String getPayAccount() {
        return mPayAccount;
    }

    public RedeemParamsParcel setPayAccount(@Nullable String payAccount) {
        mPayAccount = payAccount;
        return this;
    }

    @Nullable
    public int getPayAccountType() {
        return mPayAccountType;
    }

    public RedeemParamsParcel setPayAccountType(@Nullable int payAccountType) {
        mPayAccountType = payAccountType;
        return this;
    }

    // Parcelable //

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mGoodsId);
        dest.writeString(mRemark);
        dest.writeInt(mCostType);
        dest.writeString(mNickName);
        dest.writeString(mEmail);
        dest.writeInt(mGender);
        dest.writeString(mCountry);
        dest.writeString(mPayAccount);
        dest.writeInt(mPayAccountType);
    }

    /**
     * Android finds this static field by the Parcelable contract to rebuild instances;
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<RedeemParamsParcel> CREATOR
            = new Creator<RedeemParamsParcel>() {
        @Override
        public RedeemParamsParcel createFromParcel(Parcel source) {
            return new RedeemParamsParcel(source);
        }

        @Override
        public RedeemParamsParcel[] newArray(int size) {
            return new RedeemParamsParcel[size];
        }
    };
}
