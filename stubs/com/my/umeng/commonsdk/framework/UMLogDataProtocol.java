// Stand-in for UMeng commonsdk's UMLogDataProtocol (com.my.umeng.commonsdk.framework): the kinds of business data it reports.
package com.my.umeng.commonsdk.framework;

public interface UMLogDataProtocol {

    enum UMBusinessType {
        U_APP, U_INTERNAL
    }
}
