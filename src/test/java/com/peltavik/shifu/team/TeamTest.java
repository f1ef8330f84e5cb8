/*
 * Exercises team membership between owners (type 4) and masters (type 1), switching the logged-in
 * user between steps. Owners invite by a master's code and masters apply by an owner's code; once
 * the other side accepts, state.records holds a record with state member and team_id set to the
 * owner's id. Further tests check that a type 2 code is refused and that a master joins one team
 * at a time. They also check that the rob switch survives a rebind and that two quick
 * confirmations each remove their own row.
 */
package com.peltavik.shifu.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltavik.shifu.R;
import com.peltavik.shifu.ui.activity.mine.team.CompanyApplyTeamActivity;
import com.peltavik.shifu.ui.activity.mine.team.MineTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeamTest extends TeamTestSupport {

    /**
     * The master's member record, or null when it has none, as after removal or leaving.
     */
    private JSONObject member(JSONObject master) {
        for (JSONObject r : state.records)
            if (r.getString("master_user_id").equals(master.getString("id")) && "member".equals(r.getString("state"))) return r;
        return null;
    }

    @Test
    public void ownerInvitesMasterWhoAgreesThenOwnerSetsRobAndRemoves() {
        JSONObject owner = user("4"), master = user("1");
        login(owner);
        MineTeamActivity team = start(MineTeamActivity.class);
        // The owner's own code is asserted without waiting for the server.
        assertEquals(owner.getString("code"), ((TextView) team.findViewById(R.id.tv_code)).getText().toString());
        click(team.findViewById(R.id.tv_submit));
        waitToast("请输入个人师傅的邀请码！");
        type(root(team), R.id.edit_number, master.getString("code"));
        click(team.findViewById(R.id.tv_submit));
        waitToast("提交成功，待师傅同意");

        login(master);
        CompanyApplyTeamActivity mine = start(CompanyApplyTeamActivity.class);
        // The invitation shows the owner's nickname followed by a fixed phrase.
        waitText(mine, owner.getString("nickname") + "邀请您加入团队");
        click(mine.findViewById(R.id.tv_agree));
        waitToast("加入团队成功");
        // ll_state_2 may be absent until the server answers, so null is checked before isShown.
        waitFor(() -> mine.findViewById(R.id.ll_state_2) != null && mine.findViewById(R.id.ll_state_2).isShown());
        assertEquals(owner.getString("id"), member(master).getString("team_id"));

        login(owner);
        MineTeamActivity team2 = start(MineTeamActivity.class);
        waitText(team2, master.getString("nickname"));
        click(team2.findViewById(R.id.cb_rob));
        waitToast("已开启抢单权限");
        // Switching rob on stores is_rob as 1 on the member record.
        assertEquals("1", member(master).getString("is_rob"));
        MineTeamActivity team3 = start(MineTeamActivity.class);
        waitText(team3, master.getString("nickname"));
        // A fresh screen reads the checkbox from the server, proving the switch was saved and not
        // only shown.
        assertTrue(((CheckBox) team3.findViewById(R.id.cb_rob)).isChecked());
        // Removal uses the earlier team2 screen, whose list must then drop the nickname.
        click(team2.findViewById(R.id.tv_remove));
        confirmDialog();
        waitToast("成功移出团队");
        assertNull(member(master));
        waitFor(() -> text(root(team2), master.getString("nickname")) == null);
    }

    @Test
    public void masterAppliesByCodeOwnerAcceptsMasterLeaves() {
        JSONObject owner = user("4"), master = user("1");
        login(master);
        CompanyApplyTeamActivity mine = start(CompanyApplyTeamActivity.class);
        waitFor(() -> mine.findViewById(R.id.tv_submit) != null);
        click(mine.findViewById(R.id.tv_submit));
        waitToast("请输入团队的邀请码！");
        type(root(mine), R.id.edit_number, owner.getString("code"));
        click(mine.findViewById(R.id.tv_submit));
        waitToast("提交成功，待团队审核");

        login(owner);
        MineTeamActivity team = start(MineTeamActivity.class);
        ((ViewPager) team.findViewById(R.id.vp_content)).setCurrentItem(1);
        // Page 1 of the pager lists applications; the clickable row sits two parents above the
        // text showing the master's phone.
        click((View) waitText(team, master.getString("phone")).getParent().getParent());
        confirmDialog();
        waitToast("团队加入成功");
        ((ViewPager) team.findViewById(R.id.vp_content)).setCurrentItem(0);
        waitText(team, master.getString("nickname"));

        login(master);
        CompanyApplyTeamActivity mine2 = start(CompanyApplyTeamActivity.class);
        waitText(mine2, owner.getString("nickname"));
        click(mine2.findViewById(R.id.tv_exit));
        confirmDialog();
        waitToast("已退出团队");
        // Leaving returns the screen to its state-1 layout.
        waitFor(() -> mine2.findViewById(R.id.ll_state_1).isShown());
        assertNull(member(master));
    }

    @Test
    public void onlyMastersJoinTeamsAndOneTeamAtATime() {
        // n is a second master whose code is used below as a code that names no team.
        JSONObject a = user("4"), b = user("2"), m = user("1"), n = user("1");
        login(a);
        MineTeamActivity teamA = start(MineTeamActivity.class);
        type(root(teamA), R.id.edit_number, b.getString("code"));
        click(teamA.findViewById(R.id.tv_submit));
        // b's code is refused because b is not a master.
        waitToast("邀请码不存在，请输入个人师傅的邀请码");
        type(root(teamA), R.id.edit_number, m.getString("code"));
        click(teamA.findViewById(R.id.tv_submit));
        waitToast("提交成功，待师傅同意");
        login(b);
        MineTeamActivity teamB = start(MineTeamActivity.class);
        type(root(teamB), R.id.edit_number, m.getString("code"));
        click(teamB.findViewById(R.id.tv_submit));
        waitToast("提交成功，待师傅同意");

        login(m);
        CompanyApplyTeamActivity mine = start(CompanyApplyTeamActivity.class);
        // m now holds invitations from both a and b.
        waitText(mine, b.getString("nickname") + "邀请您加入团队");
        type(root(mine), R.id.edit_number, n.getString("code"));
        click(mine.findViewById(R.id.tv_submit));
        waitToast("团队邀请码不存在");
        // Agree is clicked inside the row of a's invitation, the parent of its text.
        click(((View) text(root(mine), a.getString("nickname") + "邀请您加入团队").getParent()).findViewById(R.id.tv_agree));
        waitToast("加入团队成功");
        // After joining, no invitation is left on m's screen, b's included.
        waitFor(() -> text(root(mine), "邀请您加入团队") == null);
        // Only one record remains for m, so joining a also dropped b's pending invite.
        assertEquals(1, state.records.stream().filter(r -> r.getString("master_user_id").equals(m.getString("id"))).count());

        login(b);
        // teamB still holds m's code; resubmitting as b is now refused.
        click(teamB.findViewById(R.id.tv_submit));
        waitToast("该师傅已加入团队");
        assertFalse(member(m).getString("team_id").equals(b.getString("id")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowBoundAgainKeepsItsRobState() {
        JSONObject owner = user("4"), master = user("1");
        // Putting team_id on master places it in the owner's team without the invite flow.
        master.put("team_id", owner.getString("id"));
        login(owner);
        MineTeamActivity team = start(MineTeamActivity.class);
        waitText(team, master.getString("nickname"));
        View cb = team.findViewById(R.id.cb_rob);
        click(cb);
        waitToast("已开启抢单权限");
        View rv = cb;
        while (!(rv instanceof RecyclerView)) rv = (View) rv.getParent();
        RecyclerView.Adapter ad = ((RecyclerView) rv).getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder((RecyclerView) rv, ad.getItemViewType(0));
        ad.bindViewHolder(h, 0);
        // A fresh holder bound at position 0 must show the box checked, so the adapter keeps rob
        // state in its data and not only in the clicked view.
        assertTrue(((CheckBox) h.itemView.findViewById(R.id.cb_rob)).isChecked());
    }

    @Test
    public void twoJoinsConfirmedBeforeTheirRepliesEachRemoveTheirRow() throws Exception {
        JSONObject owner = user("4"), a = user("1"), b = user("1");
        for (JSONObject m : new JSONObject[]{a, b})
            com.peltavik.shifu.Backend.post("/api/team/add", "master_user_id", m.getString("id"), "code", owner.getString("code"));
        login(owner);
        MineTeamActivity team = start(MineTeamActivity.class);
        ((ViewPager) team.findViewById(R.id.vp_content)).setCurrentItem(1);
        waitText(team, b.getString("phone"));
        View rv = text(root(team), a.getString("phone"));
        while (!(rv instanceof RecyclerView)) rv = (View) rv.getParent();
        RecyclerView list = (RecyclerView) rv;
        // Both rows are confirmed without waiting, so the second click lands while the first
        // request is still pending.
        for (JSONObject m : new JSONObject[]{a, b}) {
            ((View) text(list, m.getString("phone")).getParent().getParent()).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        }
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The list empties and both records are members of this owner's team, so each reply
        // removed its own row.
        assertEquals(2, state.records.stream().filter(r -> "member".equals(r.getString("state"))
                && r.getString("team_id").equals(owner.getString("id"))).count());
    }
}
