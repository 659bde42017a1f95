/*
 * Reads the user name, nickname and head picture URL from the preferences that login filled, and
 * writes a new head URL back; it makes no network call.
 */
package com.service.cmsh.moudles.me.personalinfo;

import android.content.Context;
import android.widget.ImageView;

import com.service.cmsh.base.BaseModel;
import com.service.cmsh.base.BasePresenter;
import com.service.cmsh.common.utils.ImageUtilXutils;

import org.xutils.image.ImageOptions;

/**
 * The personal info that login stored, and the head picture's URL.
 */
public class PersonalInfoPresent extends BasePresenter<IPersonalInfoView, BaseModel> {

    private Context mContext;

    public PersonalInfoPresent(Context context) {
        this.mContext = context;
    }

    @Override
    protected BaseModel getModel() {
        return new BaseModel();
    }

    public String getUserName() {
        // Empty string when no user name was ever stored.
        return model.getSp(mContext).getString(BaseModel.SP_USERNAME, "");
    }

    public String getNickName() {
        return model.getNickNameFromSp(mContext);
    }

    public void displayHeadImage(ImageView imageView, ImageOptions imageOptions) {
        // An absent URL reaches ImageUtilXutils as an empty string.
        ImageUtilXutils.displayImage(imageView, model.getSp(mContext).getString(BaseModel.SP_HEADURL, ""), imageOptions);
    }

    public void saveHeadUrltoSp(String headUrl) {
        // Only the local copy changes; the next displayHeadImage picks it up.
        model.getSp(mContext).edit().putString(BaseModel.SP_HEADURL, headUrl).apply();
    }
}
