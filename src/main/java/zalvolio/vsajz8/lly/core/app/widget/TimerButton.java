/*
 * A button that counts down and is disabled while it counts. It saves the remaining time in
 * PrefsStore so a countdown can resume later. Each tick writes the remaining milliseconds and stop
 * writes when it stopped. init later subtracts the time elapsed since then and restarts with
 * whatever is left. Listeners receive every tick and the finish, which is where callers update the
 * label.
 */
package zalvolio.vsajz8.lly.core.app.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import zalvolio.vsajz8.lly.core.R;

import app.storage.PrefsStore;

/**
 * 倒计时按钮
 */
public class TimerButton extends AppCompatButton {

    //倒计时对象
    private CountDownTimer timer;
    //是否在倒计时
    private boolean running;

    private TimerListener mTimerListener;

    /**
     * Prefix for both preference keys, residueTime and oldTime.
     */
    private String key="timerbutton";

    public TimerButton(Context context) {
        this(context, null);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isRunning() {
        return running;
    }

    public void setTimerListener(TimerListener timerListener) {
        mTimerListener = timerListener;
    }

    /**
     * 开始倒计时 one minute
     */
    public void start() {
        // 60,000 ms in total, ticking every 1,000 ms.
        startTimer(1000 * 60, 1000);
    }

    /**
     * 初始化 TimerButton
     */
    public void init(){
        long residueTime=PrefsStore.getInstance().getLong(key+"_TimerButton_residueTime");
        long oldTime=PrefsStore.getInstance().getLong(key+"_TimerButton_oldTime");
        // Example: 30,000 ms stored with 12,000 ms elapsed since stop leaves 18,000, so the
        // countdown resumes for 18 s. If 30,000 ms or more have passed, the result is not positive
        // and nothing starts.
        residueTime=residueTime-(System.currentTimeMillis()-oldTime);
        if(residueTime>0){
            startTimer(residueTime,1000);
        }
    }

    /**
     * 停止
     */
    public void stop(){
        // The stop time is written only while a countdown is running, so init measures elapsed
        // time from the moment that countdown was halted.
        if (isRunning()){
            PrefsStore.getInstance().putLong(key+"_TimerButton_oldTime",System.currentTimeMillis());
        }
        if(timer!=null)
            this.timer.cancel();
    }

    private void startTimer(long count, long interval) {
        // Each call creates a new timer and replaces the field, so stop cancels only the newest
        // one.
        timer = new CountDownTimer(count, interval) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling, recolouring and setting running happen on every tick, so running
                // becomes true only at the first tick, not at start().
                TimerButton.this.setEnabled(false);
                setBackgroundColor(getResources().getColor(R.color.enabled));
                TimerButton.this.running = true;
                // Written every second so that init can recover the remainder after stop.
                PrefsStore.getInstance().putLong(key+"_TimerButton_residueTime",millisUntilFinished);
                if (mTimerListener != null) {
                    mTimerListener.onTick(TimerButton.this, millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Finishing re-enables the button, resets its label and clears running; the stored
                // residue is left as the last tick wrote it.
                TimerButton.this.setEnabled(true);
                TimerButton.this.setText("获取验证码");
                setBackgroundColor(getResources().getColor(R.color.white));
                TimerButton.this.running = false;
                if (mTimerListener != null) {
                    mTimerListener.onFinish(TimerButton.this);
                }
            }
        }

        ;
        timer.start();
    }

    public interface TimerListener {

        void onTick(TimerButton button, long millisUntilFinished);

        void onFinish(TimerButton button);
    }
}
