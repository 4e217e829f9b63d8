package app.callbacks;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnolix.androiid.AddMeNow;
import com.selnolix.androiid.Models.UserData;
import com.selnolix.androiid.Models.UserDataModel;
import com.selnolix.androiid.NormalLive;
import com.selnolix.androiid.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xyz.hasnat.sweettoast.SweetToast;
import tasks.ScreenTask;
import widgets.CloseClickListener;

public final class ApiResponseCallback implements Callback
{
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ApiResponseCallback(Object obj, int count, Object obj1)
    {
        this.kind = count;
        owner = obj;
        payload = obj1;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable)
    {
        int i = kind;
        Object obj = owner;
        Object obj1 = payload;
        switch (i)
        {
        default:
            NormalLive normallive = (NormalLive)obj;
            String s1 = (String)obj1;
            int j = NormalLive.DEFAULT_INT;
            normallive.fetchUserData(s1);
            break;

        case 0:
        	((ProgressDialog) (obj1)).cancel();
            AddMeNowTask addmenowtask = (AddMeNowTask)obj;
            AddMeNow addmenow = addmenowtask.addMeNow;
            int flag = AddMeNow.defaultFlag;
            addmenow.loadHistory(addmenowtask.data);
            break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        int i = kind;
        Object obj1 = owner;
        Object obj = payload;
        switch (i)
        {
        default:
            if (response.isSuccessful())
            {
                if (((UserDataModel)response.body()).getStatus().equalsIgnoreCase("true"))
                {
                    UserData data = ((UserDataModel)response.body()).getData();
                    NormalLive live = (NormalLive)obj1;
                    live.balanceTextView.setText(data.getPoints());
                    live.walletBalance = Integer.parseInt(data.getPoints());
                }
            } else
            {
                NormalLive normallive = (NormalLive)obj1;
                String s1 = (String)obj;
                int j = NormalLive.DEFAULT_INT;
                normallive.fetchUserData(s1);
            }
            break;

        case 0:
            AddMeNowTask task = (AddMeNowTask)obj1;
            if (response.isSuccessful())
            {
                try
                {
                    JSONObject json = new JSONObject(new com.google.gson.Gson().toJson((com.google.gson.JsonObject)response.body()));
                    if ("true".equalsIgnoreCase(json.getString("status")))
                    {
                        task.addMeNow.progressSpinner.setVisibility(View.GONE);
                        task.addMeNow.addPointsCard.setVisibility(View.VISIBLE);
                        task.addMeNow.loadBalance(task.addMeNow.playerKey);
                        AddMeNow addmenow = task.addMeNow;
                        new Handler().post(new ScreenTask(18, addmenow));
                        ((ProgressDialog) (obj)).cancel();
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(task.addMeNow);
                        View dialogView = LayoutInflater.from(task.addMeNow).inflate(R.layout.ad_dialog, null);
                        ((TextView)dialogView.findViewById(R.id.text)).setText(json.getString("msg"));
                        builder.setView(dialogView);
                        ((TextView)dialogView.findViewById(R.id.okay)).setOnClickListener(new CloseClickListener(4, this));
                        task.addMeNow.successDialog = builder.create();
                        task.addMeNow.successDialog.show();
                        return;
                    }
                    ((ProgressDialog) (obj)).cancel();
                    SweetToast.error(task.addMeNow, json.getString("msg"));
                    return;
                }
                catch (Exception e) { }
            }
            ((ProgressDialog) (obj)).cancel();
            AddMeNow addmenow2 = task.addMeNow;
            int flag = AddMeNow.defaultFlag;
            addmenow2.loadHistory(task.data);
            break;
        }
    }
}
