/*
 * Holds the suggestion words for a typed keyword, each one wrapped in a SearchAss carrying a
 * single search_word.
 */
package com.evlaza.library_comres.bean.search;

import java.io.Serializable;
import java.util.List;

/**
 * Suggestions for a typed keyword.
 */
public class SearchAssBean implements Serializable {

    public List<SearchAss> list;

    public static class SearchAss implements Serializable {
        public String search_word;
    }
}
