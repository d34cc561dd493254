/*
 * Subclass of Spring Data's PageRequest whose constructors forward page index, size and sort to
 * the superclass unchanged.
 */
package com.melnelor.dcc.security.api;

import org.springframework.data.domain.Sort;

public class PageRequest extends org.springframework.data.domain.PageRequest {

    /**
     * Defaults to the first page, index 0, with a size of one.
     */
    public PageRequest() {
        super(0, 1);
    }

    public PageRequest(int page, int size) {
        super(page, size);
    }

    public PageRequest(int page, int size, Sort.Direction direction, String... properties) {
        super(page, size, direction, properties);
    }

    public PageRequest(int page, int size, Sort sort) {
        super(page, size, sort);
    }

}
