/*
 * Sends requests for the NormalLive screen. Kind 0 asks the server for the current time. Other
 * kinds place a bid with bidLive, using values read from the form when the task runs. Each request
 * reports to a LiveResponseCallback that holds this task.
 */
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

	public NormalLiveTask(NormalLive live, int kind)
	{
		this.kind = kind;
		this.live = live;
	}

	public final void run()
	{
		switch (kind)
		{
		case 0:
				RetrofitOk.getRetrofitInstance().create(ApiCall.class).getCurrentTime().enqueue(new LiveResponseCallback(28, this));

		break;

		default:
		        // live.currentTime is read in "MM/dd/yyyy HH:mm:ss aa" form and sent as "hh:mm:ss
		        // aa". If parsing fails, the device's current time is used instead.
		        DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss aa");
		        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss aa");
		        String time;
		        try
		        {
		            time = timeFormat.format(inputFormat.parse(live.currentTime));
		        }
		        catch (Exception e)
		        {
		            time = timeFormat.format(new Date());
		        }
		        String playerName = SharedPref.getName(live);
		        String playerId = SharedPref.getPlayerId(live);
		        // The balance after the bid is worked out here, for example walletBalance 500
		        // minus a bid of 100 gives "400". The points field must hold an integer, or
		        // parseInt throws.
		        String remaining = String.valueOf(live.walletBalance - Integer.parseInt(live.pointsEditText.getText().toString().trim()));
		        RetrofitOk.getRetrofitInstance().create(ApiCall.class)
		                .bidLive(live.marketName, live.sessionLabel, live.betType, live.dateEditText.getText().toString().trim(), time,
		                live.digitEditText.getText().toString().trim(), live.pointsEditText.getText().toString().trim(), remaining, live.playerKey, playerName, playerId)
		                .enqueue(new LiveResponseCallback(29, this));
			break;
		}
    }
}
