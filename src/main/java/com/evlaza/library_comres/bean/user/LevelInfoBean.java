package com.evlaza.library_comres.bean.user;

import java.io.Serializable;

/**
 * Level of the user.
 */
public class LevelInfoBean implements Serializable {
    public String level;
    public String level_name;
}
