package com.evlaza.library_comres.bean.user;

import java.io.Serializable;

/**
 * The Taobao binding of the logged-in user. tb_bind_type "1" means bound.
 */
public class BindInfoBean implements Serializable {
    public String tb_bind_type;
}
