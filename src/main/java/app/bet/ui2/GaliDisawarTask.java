/*
 * Starts one request for the GaliDisawar screen, picked by the action given at construction.
 * Action 0 loads support data and action 1 loads the live market list. Any other action loads the
 * user's data by playerKey. Each request is enqueued through Retrofit with a LiveResponseCallback
 * that carries its own code and this task.
 */
package app.bet.ui2;

import com.selnolix.androiid.GaliDisawar.GaliDisawar;
import com.selnolix.androiid.Retrofit.ApiCalls;
import com.selnolix.androiid.Retrofit.RetrofitOk;

import app.callbacks.LiveResponseCallback;

public final class GaliDisawarTask implements Runnable {
    public final int action;
    public final GaliDisawar activity;
    public GaliDisawarTask(GaliDisawar activity,int action) {
        this.action=action;
        this.activity=activity;
    }

    @Override
    public final void run() {
        switch (action){
            case 0:
                // Unlike the other two branches, this request has no try block, so anything thrown
                // while building it propagates out of run.
                RetrofitOk.getRetrofitInstance().create(ApiCalls.class).getSupport().enqueue(new LiveResponseCallback(8,this));
                break;
            case 1:
                try {
                    // Passes a fixed string argument. If building or enqueueing the request
                    // throws, an error toast is shown instead.
                    RetrofitOk.getRetrofitInstance().create(ApiCalls.class).getLiveMarketsGD("mohiniop").enqueue(new LiveResponseCallback(9,this));
                }catch (Exception e){
                    activity.showToast("Please Contact Customer Support","error");
                }
                break;
            default:
                try {
                    RetrofitOk.getRetrofitInstance().create(ApiCalls.class).getUserData(activity.playerKey).enqueue(new LiveResponseCallback(10,this));
                }catch (Exception e){
                    activity.showToast("Please Contact Customer Support","error");
                }
        }
    }
}
