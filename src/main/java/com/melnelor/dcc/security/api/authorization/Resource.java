/*
 * Guid-bearing base type; its codes are 1 for function and 2 for business.
 */
package com.melnelor.dcc.security.api.authorization;

public interface Resource {

    int RES_TYPE_FUNCTION = 1;
    int RES_TYPE_BUSINESS = 2;

    String getGuid();

    void setGuid(String guid);

}
