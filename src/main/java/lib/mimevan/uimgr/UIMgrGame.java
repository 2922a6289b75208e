/*
 * Builds the in-game flashlight screen on top of UIMgrCore's shared touch handling and update-mode
 * switching, and passes a few reset and query calls through to the views it creates. Ready must
 * run before update, because the base update reads the power and strobe switch fields when
 * deciding whether to enter the no-update mode. The m_ui_initialized flag lets the pass-through
 * methods be called before Ready, where they do nothing or return a default.
 */
package lib.mimevan.uimgr;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.ui.UIFrame12;
import app.mimevan.real_flashlight.ui.UIFrame34;
import app.mimevan.real_flashlight.ui.UIPowerSwitch;
import app.mimevan.real_flashlight.ui.UIStrobeSwitch;
import app.mimevan.real_flashlight.ui.UIWhiteScreen;
import app.mimevan.real_flashlight.ui.button.UIButtonAD;
import app.mimevan.real_flashlight.ui.button.UIButtonSetting;

public class UIMgrGame extends UIMgrCore {

    /** 여기서 초기화되는 것들만 등장 **/
    /*
     * 실제 플레이할 때, 있어야 하는 UI를 모아둔다.
     */

    //=====================================================
    /**  초기화 변수  **/
    //=====================================================
    private boolean m_ui_initialized = false;   //=== Default State ===//



    @Override
    public void update(float dt) {
        super.update(dt);
    }

    @Override
    public void draw(GameRenderer renderer) {
        super.draw(renderer);
    }


    /*********************************************************/
    //------------- UI 초기화 -------------//
    public void Ready() {

        // The base draw walks the list in registration order, so each later view is drawn over
        // earlier ones: the strobe switch sits between the two frames, and the white screen, added
        // last, covers everything.
        this.m_uiList.add(this.m_frame12 = new UIFrame12());
        this.m_uiList.add(this.m_strobe_switch = new UIStrobeSwitch());
        this.m_uiList.add(this.m_frame34 = new UIFrame34());
        this.m_uiList.add(this.m_power_switch = new UIPowerSwitch());

        this.m_uiList.add(this.m_setting_button = new UIButtonSetting());
        this.m_uiList.add(this.m_ad_button = new UIButtonAD());


        /* 인게임 내 업데이트 대기 모드 시 쓰는 UI 목록들*/
        this.m_uiList.add(this.m_white_screen = new UIWhiteScreen());


        this.m_ui_initialized = true;
    }


    //=====================================================
    public int get_current_strobe() // 스트로브 인덱스 넘겨주기
    {
        // Before Ready there is no strobe switch to ask, so index 1 is reported.
        if (m_ui_initialized == false) {
            return 1;
        }

        return this.m_strobe_switch.get_current_strobe();
    }

    public void init_switch_var() {
        if (m_ui_initialized == false) {
            return;
        }

        m_strobe_switch.init_strobe_var();
        m_power_switch.init_power_var();
    }

    public void init_screen_flash_toggle_var() {
        if (m_ui_initialized == false) {
            return;
        }

        m_white_screen.init_screen_flash_toggle_var();
    }

    public void reset_ad()
    {
        if (m_ui_initialized == false) {
            return;
        }

        m_ad_button.reset_ad();
    }


}
