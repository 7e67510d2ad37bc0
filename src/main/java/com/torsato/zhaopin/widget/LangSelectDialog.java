package com.torsato.zhaopin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.RadioGroup;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.utils.SharedPfUtil;

import java.util.Locale;

/**
 * <p>Description: 语言选择 </p>
 * Language ids kept with SharedPfUtil.putLanguageId: 0 简体中文 (also when nothing is stored),
 * 1 繁體中文, 2 English. A pick is stored, applied to the resources and the activity that opened
 * the dialog is recreated so its texts change.
 */
public class LangSelectDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {

    public static final int LANG_ZH_CN = 0;
    public static final int LANG_ZH_TW = 1;
    public static final int LANG_EN = 2;

    private Context mContext;

    public LangSelectDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lang_select);
        RadioGroup group = findViewById(R.id.lang_group);
        switch (SharedPfUtil.getLanguageId(mContext)) {
            case LANG_ZH_TW:
                group.check(R.id.lang_zh_tw);
                break;
            case LANG_EN:
                group.check(R.id.lang_en);
                break;
            default:
                group.check(R.id.lang_zh_cn);
                break;
        }
        // Set after the first check, so showing the current language applies nothing.
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int languageId = LANG_ZH_CN;
        if (checkedId == R.id.lang_zh_tw) {
            languageId = LANG_ZH_TW;
        } else if (checkedId == R.id.lang_en) {
            languageId = LANG_EN;
        }
        SharedPfUtil.putLanguageId(mContext, languageId);
        applyLanguage(mContext);
        dismiss();
        if (mContext instanceof Activity) {
            ((Activity) mContext).recreate();
        }
    }

    /**
     * Sets the stored language as the default locale and as the locale of the context's and the
     * application's resources.
     */
    public static void applyLanguage(Context context) {
        Locale locale;
        switch (SharedPfUtil.getLanguageId(context)) {
            case LANG_ZH_TW:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case LANG_EN:
                locale = Locale.ENGLISH;
                break;
            default:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
        }
        Locale.setDefault(locale);
        updateLocale(context.getResources(), locale);
        updateLocale(context.getApplicationContext().getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
