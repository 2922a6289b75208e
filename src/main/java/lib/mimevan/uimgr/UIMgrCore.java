package lib.mimevan.uimgr;

import android.view.MotionEvent;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.object.Entity;
import app.mimevan.real_flashlight.ui.UIFrame12;
import app.mimevan.real_flashlight.ui.UIFrame34;
import app.mimevan.real_flashlight.ui.UIPowerSwitch;
import app.mimevan.real_flashlight.ui.UIStrobeSwitch;
import app.mimevan.real_flashlight.ui.UIWhiteScreen;
import app.mimevan.real_flashlight.ui.button.UIButtonAD;
import app.mimevan.real_flashlight.ui.button.UIButtonSetting;
import app.mimevan.real_flashlight.ui.core.UIView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Owns every in-game view, a queue of raw touches, and at most one view captured by one pointer
 * id; the rest of this class relies on the switch, button and white-screen fields being set before
 * update runs.
 */
public class UIMgrCore extends Entity {


    /*
     * UI 관리를 위한 공통 변수
     */
    LinkedList<UIView> m_uiList = new LinkedList<>(); // UIManager가 업데이트와 렌더링을 전담하도록 하기 위해서 저장용 리스트


    /* touch 관련 변수들 */
    UIView m_captured_view = null; // 현재 포획한 view
    /**
     * -1 means no pointer owns a view; while it is not -1, m_captured_view must be non-null.
     */
    int m_pointerId = -1;

    /* UIs */
    UIFrame12 m_frame12 = null;
    UIFrame34 m_frame34 = null;

    UIPowerSwitch m_power_switch = null;
    UIStrobeSwitch m_strobe_switch = null;

    UIButtonSetting m_setting_button = null;
    UIButtonAD m_ad_button = null;

    UIWhiteScreen m_white_screen = null;


    /* 터치 이벤트 대기열 */
    protected ConcurrentLinkedQueue<TouchEvent> m_event_queue = new ConcurrentLinkedQueue<TouchEvent>();

    /* 모드 상태 타입 */
    public enum MODE_CHANGE {
        DEFAULT_MODE,
        NO_UPDATE_MODE // 조작 중인 UI가 없고 스위치가 멈춰 있을 때, 흰 화면만 업데이트
    }

    /**
     * Static, so every instance shares it, and clear_ui does not reset it.
     */
    public static MODE_CHANGE ms_mode_change = MODE_CHANGE.DEFAULT_MODE;

    /*********************************************************/
    /**  UI 목록과 터치 상태를 비운다.
     */
    protected void clear_ui() {
        this.m_uiList.clear();
        this.m_event_queue.clear();
        this.m_captured_view = null;
        this.m_pointerId = -1;
    }

    /* 조건이 갖추어지면 NO UPDATE 모드로 전환하기 위해서 */
    private void check_can_NO_update() {

        if (this.m_captured_view == null) { // 방해 조건 1) 현재 누르고 있는 뷰가 없다.

            // Exact float equality: the switch must rest exactly at one end, and any position in
            // between keeps full updates running.
            if (this.m_power_switch.m_pos.y == this.m_power_switch.m_min_pos_y ||
                this.m_power_switch.m_pos.y == this.m_power_switch.m_max_pos_y) // 방해조건 2) 파워 스위치가 왕복 중이면 안 돌아온다.
            {
                /* 방해 조건 3) 스트로브 스위치 핀이 왕복 중이면 안 돌아온다. */
                if (this.m_strobe_switch.m_pos.x == -1228.5f) {
                    // Reached only when the strobe pin x equals -1228.5f exactly; any other x
                    // stays in DEFAULT_MODE.
                    ms_mode_change = MODE_CHANGE.NO_UPDATE_MODE;
                }
            }

        }
    } // end check_can_NO_update

    /* 만약 NO UPDATE 모드 상태 중, 폰 상태를 업데이트 해야하면 */
    private void check_can_DO_update() {

        // Only a captured view brings full updates back, so a touch that captures nothing leaves
        // the idle mode on.
        if (this.m_captured_view != null) {
            ms_mode_change = MODE_CHANGE.DEFAULT_MODE;
        }
    } // end check_can_DO_update


    /* 모드에 따른 UI 업데이트 */
    void mode_update(float dt) {

        switch (ms_mode_change) {
            case DEFAULT_MODE: {
                // The check runs before the loop, so the frame that enters idle mode still updates
                // every view once.
                this.check_can_NO_update(); // 해당 함수에서 필요한 조건이 갖추어지면 NO UPDATE 모드로 변환한다.

                for (UIView v : this.m_uiList) {
                    v.update(dt);
                }

            }
            break;

            case NO_UPDATE_MODE: {
                // On the frame that switches back, only the white screen updates; every view
                // updates again from the next frame.
                this.check_can_DO_update(); // 해당 함수에서 필요한 조건이 갖추어지면 노말 모드로 변환한다.


                /* 여기서 돌아가는 업데이트 목록 */
                this.m_white_screen.update(dt);

            }
            break;

            default:
                break;
        }


    } // end mode_update



    /*********************************************************/
    /**
     * 해당 범용 UI는 실제로 플레이 하는 인게임에서 사용될 기능과 UI 선언들이 있다.
     */
    public void update(float dt) // 이 업데이트는 실제 플레이할 때의 업데이트다
    {
        // Touches are handled first, so a view captured this frame is seen by the mode check in
        // the same frame.
        this.process_touch_event();
        this.mode_update(dt); // dt, 시간 업데이트

    }


    //=====================================================
    /** UI 조립에 필요한 함수들 **/
    //=====================================================

    public void draw(GameRenderer renderer) {

        /* 등록된 순서대로 그린다. */
        Iterator<UIView> iterator = this.m_uiList.iterator();

        // Views are drawn in list order, so later entries are drawn over earlier ones.
        while (iterator.hasNext()) {
            UIView v = iterator.next();

            v.draw(renderer);
        }

    }

    void process_touch_event() {

        while (true) {
            // Concurrent queue, so updateTouchPos can add events from another thread while this
            // loop drains it.
            TouchEvent e = this.m_event_queue.poll();

            if (e == null) {
                break;
            }

            float x = e.x, y = e.y;
            int action = e.action;
            int pointerId = e.pointerId;
            boolean bPointerUp = e.bPointerUp;

            // game_app의 offset에서 변환된 값을 가져옵니다.
            x = (x - ms_gameApp.m_offsetX) * ms_gameApp.m_reverseWidthRatio;
            // Screen to game space, for example x 140, offset 40, ratio 0.5 gives 50.
            y = (y - ms_gameApp.m_offsetY) * ms_gameApp.m_reverseHeightRatio;

            if (bPointerUp) {        //up일 때
                // An up from any pointer other than the captured one is dropped.
                if (this.m_pointerId == pointerId) {
                    this.m_pointerId = -1;
                    this.m_captured_view.on_point_up(x, y);
                    this.m_captured_view = null;
                }

                continue;
            }

            if (this.m_pointerId == -1) {
                // Buttons take a down only for pointer index 0, 1 or 2 packed into the action;
                // higher indexes skip the buttons.
                if (action == MotionEvent.ACTION_DOWN
                    || action == MotionEvent.ACTION_POINTER_DOWN
                    || action == MotionEvent.ACTION_POINTER_DOWN + (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    || action == MotionEvent.ACTION_POINTER_DOWN + (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)) { // go to setting or go to ad

                    /* 화면 이동 버튼, 보상형 영상 버튼 */
                    if (this.m_setting_button.HitTest(x, y) != null) {
                        this.m_setting_button.on_point_down(x, y);

                        this.m_captured_view = this.m_setting_button;
                        this.m_pointerId = pointerId;
                        // Each capture breaks out of the loop, so events still queued wait for the
                        // next update.
                        break;
                    } else if (this.m_ad_button.HitTest(x, y) != null) {
                        this.m_ad_button.on_point_down(x, y);

                        this.m_captured_view = this.m_ad_button;
                        this.m_pointerId = pointerId;
                        break;
                    }
                }


                /* strobe switch, power switch */
                if (this.m_strobe_switch.HitTest(x, y) != null) {
                    this.m_strobe_switch.on_point_down(x, y);

                    this.m_captured_view = this.m_strobe_switch;
                    this.m_pointerId = pointerId;
                    break;
                } else if (this.m_power_switch.HitTest(x, y) != null) {
                    this.m_power_switch.on_point_down(x, y);

                    this.m_captured_view = this.m_power_switch;
                    this.m_pointerId = pointerId;
                    break;
                }
            }


            // Moves reach only the view held by the same pointer.
            if (this.m_pointerId == pointerId) {
                if (action == MotionEvent.ACTION_MOVE) {
                    this.m_captured_view.on_point_move(x, y);
                }
            }
        }
    }

    public void updateTouchPos(float x, float y, int action, int pointerId, boolean bPointerUp) {
        // Events are applied on the next update, not here.
        this.m_event_queue.add(new TouchEvent(x, y, action, pointerId, bPointerUp));
    }

    class TouchEvent {
        // Constructor
        TouchEvent(float tx, float ty, int taction, int apointerId, boolean abPointerUp) {
            x = tx;
            y = ty;
            action = taction;
            pointerId = apointerId;
            bPointerUp = abPointerUp;
        }

        // Field
        float x, y;
        int action; // action 항목에 따라서 터치 업 다운 파싱.
        int pointerId;
        boolean bPointerUp;
    }


}
