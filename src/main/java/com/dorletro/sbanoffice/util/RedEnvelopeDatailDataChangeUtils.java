/*
 * Turns a flat list of red-envelope records into a sectioned list by inserting a title row before
 * each run of records that fall on a new day. Title rows and records are told apart by their view
 * type. The singleton instance holds no state.
 */
package com.dorletro.sbanoffice.util;

import com.dorletro.sbanoffice.entry.RedEnvelopeDetailListBean;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeDatailDataChangeUtils {

    private RedEnvelopeDatailDataChangeUtils() {
    }


    /**
     * The holder class is only initialized on the first call, so the JVM builds the instance
     * lazily and only once, even across threads.
     */
    public static RedEnvelopeDatailDataChangeUtils instance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final RedEnvelopeDatailDataChangeUtils INSTANCE = new RedEnvelopeDatailDataChangeUtils();
    }

    /**
     * 拼装数据，按日期插入标题项
     *
     * @return
     */
    public List<RedEnvelopeDetailListBean.ListBean> encapsulationsRedEnvelopeData( List<RedEnvelopeDetailListBean.ListBean> mRedEnvelopeField) {
        // A new list is returned, but the input records are reused and their view type is changed
        // in place.
        List<RedEnvelopeDetailListBean.ListBean> mRedEnvelopeFieldNew = new ArrayList<>();
        String charSequence = "";
        //清空
        mRedEnvelopeFieldNew.clear();
        for (RedEnvelopeDetailListBean.ListBean listBean : mRedEnvelopeField) {
            // The record's date is reformatted with two DateUtils patterns, and only the resulting
            // string is compared.
            String charSequences = DateUtils.dateFomat2Other(DateUtils.mDateFormatymdhms, DateUtils.mDateFormatYYMMDD_CHINA, listBean.getDate());
            // A title is added whenever the day differs from the previous record's, so input must
            // be grouped by date; for example, days A, A, B, A give titles before the first A, the
            // B and the last A.
            if (!charSequences.equals(charSequence)) {
                RedEnvelopeDetailListBean.ListBean listBeanTitle = new RedEnvelopeDetailListBean.ListBean();
                listBeanTitle.setViewType(RedEnvelopeDetailListBean.ListBean.ViewType.TITLE);
                listBeanTitle.setDate(DateUtils.dateFomat2Other(DateUtils.mDateFormatymdhms, DateUtils.mDateFormatYYMMDD_CHINA, listBean.getDate()));
                mRedEnvelopeFieldNew.add(listBeanTitle);
                charSequence = charSequences;
            }
            listBean.setViewType(RedEnvelopeDetailListBean.ListBean.ViewType.CONTENT);
            mRedEnvelopeFieldNew.add(listBean);
        }
        return mRedEnvelopeFieldNew;
    }
}
