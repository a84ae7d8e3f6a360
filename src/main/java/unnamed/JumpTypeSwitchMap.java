/*
 * Maps each TUnionJumpType constant's ordinal to a fixed case number (NATIVE 1, H5 2, BROWSER 3)
 * so a switch keeps working if the enum's order changes.
 */
package unnamed;

import com.alimama.tunion.trade.convert.TUnionJumpType;

// Case indices used when switching over TUnionJumpType.
public class JumpTypeSwitchMap {
    /**
     * Sized by the enum's run-time value count; any constant not set below keeps 0, which matches
     * no case.
     */
    public static final int[] $SwitchMap$com$alimama$tunion$trade$convert$TUnionJumpType = new int[TUnionJumpType.values().length];

    static {
        // Each assignment is guarded so a constant missing from the enum at run time is skipped
        // instead of failing class setup.
        try {
            $SwitchMap$com$alimama$tunion$trade$convert$TUnionJumpType[TUnionJumpType.NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$alimama$tunion$trade$convert$TUnionJumpType[TUnionJumpType.H5.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$alimama$tunion$trade$convert$TUnionJumpType[TUnionJumpType.BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
