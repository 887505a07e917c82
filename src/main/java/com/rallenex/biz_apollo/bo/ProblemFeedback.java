/*
 * Carries one feedback record, filled from JSON by Gson: contact fields, the user's text, the
 * handling and evaluation results, a trigger time, a business type and a nested
 * FeedbackAdditionalDetail. It is parcelled field by field. The nested detail goes through that
 * class's own writeToParcel and Parcel constructor, so both classes' read and write orders must
 * stay in step.
 */
package com.rallenex.biz_apollo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 问题反馈信息
 */

public class ProblemFeedback implements Parcelable {
    @SerializedName("customer_consultation_record_id")
    private String customerConsultationRecordId;
    @SerializedName("deal_result")
    private String dealResult;

    public FeedbackAdditionalDetail getAdditionalDetail() {
        return additionalDetail;
    }

    @SerializedName("additional_detail")
    private FeedbackAdditionalDetail additionalDetail;

    public int getBusinessType() {
        return businessType;
    }

    /**
     * Business type is a JSON integer and is parcelled as the last field, after
     * evaluateResultType.
     */
    @SerializedName("business_type")
    private int businessType;

    public String getLinkman() {
        return linkman;
    }

    @SerializedName("linkman")
    private String linkman;

    public String getUserConsultationContent() {
        return userConsultationContent;
    }

    @SerializedName("user_consultation_content")
    private String userConsultationContent;

    public double getTriggerTime() {
        return triggerTime;
    }

    /**
     * Trigger time is kept as a double exactly as Gson parses it, and it crosses the parcel with
     * writeDouble and readDouble. Any unit conversion is left to callers.
     */
    @SerializedName("trigger_time")
    private double triggerTime;

    public String getEvaluateResultType() {
        return evaluateResultType;
    }

    @SerializedName("evaluate_result_type")
    private String evaluateResultType;

    public String getCustomerConsultationRecordId() {
        return customerConsultationRecordId;
    }

    public String getDealResult() {
        return dealResult;
    }

    public String getTelephone() {
        return telephone;
    }

    @SerializedName("telephone")
    private String telephone;

    /**
     * Reads fields in the same sequence as writeToParcel: five strings, the double, the nested
     * detail, one more string and the int. If one field is inserted on only one side, every later
     * value is misread.
     */
    public ProblemFeedback(Parcel in) {
        customerConsultationRecordId = in.readString();
        dealResult = in.readString();
        linkman = in.readString();
        telephone = in.readString();
        userConsultationContent = in.readString();
        triggerTime = in.readDouble();
        // The nested detail is read with FeedbackAdditionalDetail's class loader so its CREATOR
        // can be found. A null written by writeParcelable comes back as null here.
        additionalDetail = in.readParcelable(FeedbackAdditionalDetail.class.getClassLoader());
        evaluateResultType = in.readString();
        businessType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(customerConsultationRecordId);
        parcel.writeString(dealResult);
        parcel.writeString(linkman);
        parcel.writeString(telephone);
        parcel.writeString(userConsultationContent);
        parcel.writeDouble(triggerTime);
        // The flags passed in are forwarded to the nested detail's writeToParcel. A null detail is
        // written as a null marker, not as an error.
        parcel.writeParcelable(additionalDetail, i);
        parcel.writeString(evaluateResultType);
        parcel.writeInt(businessType);
    }

    public static final Parcelable.Creator<ProblemFeedback> CREATOR = new Parcelable.Creator() {
        public ProblemFeedback createFromParcel(Parcel in) {
            return new ProblemFeedback(in);
        }

        public ProblemFeedback[] newArray(int size) {
            return new ProblemFeedback[size];
        }
    };
}
