/*
 * Sends a request to join a team: applyJoinTeam passes a code and a team id to
 * UserApiModel.teamInvite and returns the full response to the view.
 */
package com.peltavik.shifu.mvp.presenter;

import com.peltavik.shifu.base.BasePresenterImpl;
import com.peltavik.shifu.base.DisposableObserverDialog;
import com.peltavik.shifu.data.bean.ResultBean;
import com.peltavik.shifu.mvp.contract.MineTeamContract;
import com.peltavik.shifu.mvp.model.UserApiModel;
import com.peltavik.shifu.mvp.model.impl.UserApiModelImpl;

public class MineTeamPresenterImpl extends BasePresenterImpl implements MineTeamContract.Presenter {

    private MineTeamContract.View mView;
    private UserApiModel mUserApiModel;

    public MineTeamPresenterImpl(MineTeamContract.View mView) {
        super(mView);
        this.mView = mView;
        mUserApiModel = new UserApiModelImpl();
    }

    @Override
    public void applyJoinTeam(String code, String teamId) {
        // code and teamId are passed in this order to teamInvite. Swapping them would send the
        // wrong code or team.
        mUserApiModel.teamInvite(code, teamId, new DisposableObserverDialog<ResultBean>(this) {
            @Override
            public void onSucceed(ResultBean t) {
                // The ResultBean is forwarded unparsed.
                mView.applyJoinTeamSucceed(t);
            }

            // Inside this callback the int parameter code hides the method's String code; only
            // message is passed to the view.
            @Override
            public void onFailure(int code, String message) {
                mView.queryFailure(message);
            }
        });
    }
}
