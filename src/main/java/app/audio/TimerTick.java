/*
 * A timer task that drives a countdown on the audio service through the service's shared fields.
 * Each unpaused run adds 1000 ms to elapsedTime, broadcasts the remaining-time text and refreshes
 * the notification. Once the timeout is reached, it stops speech, broadcasts a finish intent,
 * cancels the timer and stops the service.
 */
package app.audio;

import android.content.Intent;

import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.audioservice.SpeechPlayer;

import java.util.TimerTask;

public final class TimerTick extends TimerTask {

	public final Long timeout;
	public final AudioPlayService service;
	
	public TimerTick(AudioPlayService s, Long t) {
		service = s; timeout = t;
	}
	
	@Override
    public final void run() {
        // While paused, elapsed time does not grow, so pausing pushes back the timeout.
        if (service.paused)
            return;

        service.elapsedTime += 1000L;
        
        Intent intent = new Intent("audio_sheet_timeover");
        String bindText = service.getRemainingTimeText();
        intent.putExtra("actof_audio_to", bindText);
        intent.putExtra("audio_sheet_date", service.timerSetting);
        service.sendBroadcast(intent);
        service.updateNotification(service.sheet);
        
        // Both values are milliseconds; for example, a timeout of 60000 is reached on the 60th
        // unpaused run.
        if (service.elapsedTime >= timeout) {
            SpeechPlayer player = service.player;
            if (player != null)
                player.stopSpeaking();
            
            service.sendBroadcast(new Intent("audio_sheet_btm_out"));
            
            if (service.timer != null)
                service.timer.cancel();
            service.stopSelf();
        }
    }
}
