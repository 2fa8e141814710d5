/*
 * Maps each patch kind to the string that names it in reports, and of() turns such a string back
 * into a constant.
 */
package me.ele.patch.exposed;

public enum PatchType {
    PATCH_REACT_NATIVE("react-native"), PATCH_JS_PATCH("jspatch"), PATCH_ANDFIX("andfix"), PATCH_T("t_patch"), UNKNOWN("unknown");

    private String mPatchType;

    PatchType(String patchType) {
        mPatchType = patchType;
    }

    public String getPatchType() {
        return mPatchType;
    }

    /**
     * Exact, case-sensitive match; any unmatched string, null included, gives UNKNOWN.
     */
    public static PatchType of(String patchType) {
        for (PatchType type : PatchType.values())
            if (type.getPatchType().equals(patchType)) return type;

        return UNKNOWN;
    }
}
