package com.evlaza.library_comres.bean.red;

import java.io.Serializable;

/**
 * A red packet row (RedPackageAdapter binds none of its values yet).
 */
public class RedPackageBean implements Serializable {
}
