package app.callbacks;


import com.selnolix.androiid.NormalLive;
import com.selnolix.androiid.Retrofit.ApiCall;
import com.selnolix.androiid.Retrofit.RetrofitOk;
import com.selnolix.androiid.Retrofit.SharedPref;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class NormalLiveTask implements Runnable
{
	public final int kind;
	public final NormalLive live;

	public NormalLiveTask(NormalLive live, int count)
	{
		this.kind = count;
		this.live = live;
	}

	public final void run()
	{
		switch ((kind))
		{
		case 0:
				RetrofitOk.getRetrofitInstance().create(ApiCall.class).getCurrentTime().enqueue(new LiveResponseCallback(28, this));

		break;

		default:
		        NormalLive normallive = live;
		        DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
		        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss aa");
		        String time;
		        try
		        {
		            time = timeFormat.format(inputFormat.parse(normallive.currentTime));
		        }
		        catch (Exception e)
		        {
		            time = timeFormat.format(new Date());
		        }
		        String s2 = SharedPref.getName(normallive);
		        String s1 = SharedPref.getPlayerId(normallive);
		        String remaining = String.valueOf(normallive.walletBalance - Integer.parseInt(normallive.pointsEditText.getText().toString().trim()));
		        RetrofitOk.getRetrofitInstance().create(ApiCall.class)
		                .bidLive(normallive.marketName, normallive.sessionLabel, normallive.betType, normallive.dateEditText.getText().toString().trim(), time,
		                normallive.digitEditText.getText().toString().trim(), normallive.pointsEditText.getText().toString().trim(), remaining, normallive.playerKey, s2, s1)
		                .enqueue(new LiveResponseCallback(29, this));
			break;
		}
    }
}
