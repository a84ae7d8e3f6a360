/*
 * Holds the Taobao detail answer in two parts. rate carries the review total, the keyword tags and
 * the review rows; seller carries shop identity, icons and its score rows. The nested types have
 * no logic, and codes such as Eval.type, Seller.sellerType and EvaluateS.level are strings
 * compared by their text.
 */
package com.evlaza.library_comres.bean.Detail;

import java.io.Serializable;
import java.util.List;

/**
 * The Taobao detail answer: reviews and seller.
 */
public class TbGoodDetailBean implements Serializable {

    public Rate rate;
    public Seller seller;

    public static class Rate implements Serializable {
        /**
         * A string, not a number; parse it before any arithmetic.
         */
        public String totalCount;
        public List<Eval> keywords;
        public List<RateBean> rateList;
    }

    public static class Eval implements Serializable {
        public String word;
        public String type;//"1" 好评
    }

    public static class RateBean implements Serializable {
        public String userName;
        public String content;
        public String headPic;
    }

    public static class Seller implements Serializable {
        public String shopId;
        public String shopIcon;
        public String shopName;
        public List<EvaluateS> evaluates;
        public String creditLevelIcon;
        public String brandIcon;
        public String sellerType;//"B" 天猫
    }

    public static class EvaluateS implements Serializable {
        public String title;
        public String score;
        public String level;//"1" 高，"0" 平，"-1" 低
    }
}
