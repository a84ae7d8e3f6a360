package com.evlaza.library_comres.bean.team;

import java.io.Serializable;
import java.util.List;

/**
 * One page of team members: more == 1 when another page follows at offset + size.
 */
public class TeamListBean implements Serializable {

    public int more;
    public int offset;
    public int size;
    public List<MemberBean> list;
}
