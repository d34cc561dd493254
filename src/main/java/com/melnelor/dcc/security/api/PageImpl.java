/*
 * Thin subclass of Spring Data's PageImpl whose constructors hand their arguments straight to the
 * superclass.
 */
package com.melnelor.dcc.security.api;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Pageable;

public class PageImpl<T> extends org.springframework.data.domain.PageImpl {

    /**
     * Starts from an empty list, so the page holds no elements.
     */
    public PageImpl() {
        super(new ArrayList<T>());
    }

    public PageImpl(List<T> content) {
        super(content);
    }

    public PageImpl(List<T> content, Pageable pageable, long total) {
        super(content, pageable, total);
    }

}
