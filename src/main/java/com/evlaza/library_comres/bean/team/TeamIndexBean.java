package com.evlaza.library_comres.bean.team;

import java.io.Serializable;
import java.util.List;

/**
 * My team: the inviter, today's invites, the team size and the rows per level.
 */
public class TeamIndexBean implements Serializable {

    public InvitorInfo invitorInfo;
    public TodayInvite today_invite;
    public String team_num;
    public List<InviteDetail> invite_detail;

    public static class InvitorInfo implements Serializable {
        public String avatar;
        public String nick;
        public String wx_account;
        public String invite_code;
    }

    public static class TodayInvite implements Serializable {
        public String text;
        public List<TodayInviteD> data;
    }

    public static class TodayInviteD implements Serializable {
        public String text;
        public String num;
    }

    /**
     * One level of the team. url opens the level's member list, its query included
     * (yixiang://teamlist?level=1).
     */
    public static class InviteDetail implements Serializable {
        public String name;
        public String num;
        public String amount;
        public String rebate;
        public String extra;
        public String url;
    }
}
