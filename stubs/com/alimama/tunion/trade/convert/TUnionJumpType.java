// Stand-in for Alimama's TUnionJumpType (com.alimama.tunion.trade.convert): where a converted link opens.
package com.alimama.tunion.trade.convert;

public enum TUnionJumpType {
    NATIVE, H5, BROWSER
}
