/*
 * Implements a horizontal slider knob that the user drags to pick one of eleven light levels, and
 * then drives the light in that level every frame. The touch callbacks only record finger
 * positions and flags. update then runs three steps in order: the position step (follow the
 * finger, or glide to the nearest stop after release), the end-clamp step (pin the knob at either
 * end, click, re-anchor the drag), and the selection step (turn the knob's band into a level, play
 * the change sound, run the pattern). Level 0 is SOS, level 1 is steady, and levels 2 to 10 blink
 * ever faster. The light goes through the app's torch calls when
 * RealFlashActi.ms_support_torch_mode is set and through its screen calls otherwise, and it is
 * only turned on while the app's power switch option is up.
 */
package app.mimevan.real_flashlight.ui;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.RealFlashActi;
import app.mimevan.real_flashlight.ui.core.UIView;
import app.melon.gl2drenderer.GL2DRenderer;

/**
 * The live position is m_pos.x = m_current_strobe_pos_x + m_dir_x. While a finger drags, m_dir_x
 * follows the finger's offset from m_start_x. After release it is stepped toward the target stop
 * and then folded into the resting x. The 22 bands are paired, with bands 2k and 2k+1 on either
 * side of stop k, so there are 11 stops and each one is a level.
 */
public class UIStrobeSwitch extends UIView {


    static float ms_blink_gap_step = 0.05f;

    /**
     * Paces on and off commands between patterns. The power-down branches turn the light off once
     * and then set it, so later frames skip. Steady mode turns the light on only while it is set,
     * then clears it. SOS and blink clear it on every powered frame. Being static and public, it
     * is shared by every instance and reachable from outside the class.
     */
    static public boolean ms_torch_toggle = false;    // 토치 모드 스트로브 구분

    // 터치 좌표
    float m_before_move_x;
    float m_end_x;
    /**
     * Latest finger x, written by on_point_down and on_point_move.
     */
    float m_move_x;
    /**
     * Drag anchor: while the finger drives the knob, m_dir_x = m_move_x - m_start_x. It is set on
     * touch down and moved by CheckMinMax when the finger turns back from an end.
     */
    float m_start_x;

    boolean		m_set_load_min_max_sound_toggle = true;	//최소 최대 버튼 사운드 로드 여부

    final 	float 	m_s1 = 0.48576003f;
    final 	float 	m_s2 = 1.1280478f;
    final 	float 	m_num_intro = 1.0f;
    final 	float 	m_num_s_sec = 0.2425f;
    final 	float 	m_num_o_sec = 1.0767001f;
    final 	float 	m_num_off_sec = 0.2425f;
    /**
     * Blink gap in seconds is (2n-1)·ms_blink_gap_step + 0.03. For example m_num_90_gab = 0.05 +
     * 0.03 = 0.08, and m_num_10_gab = 17·0.05 + 0.03 = 0.88. ms_blink_gap_step is static and not
     * final, so changing it before construction changes all nine values.
     */
    final 	float 	m_num_90_gab = 1.0f * ms_blink_gap_step + 0.03f;
    final 	float 	m_num_80_gab = 3.0f * ms_blink_gap_step + 0.03f;
    final 	float 	m_num_70_gab = 5.0f * ms_blink_gap_step + 0.03f;
    final 	float 	m_num_60_gab = 7.0f * ms_blink_gap_step + 0.03f;
    final 	float 	m_num_50_gab = 9.0f * ms_blink_gap_step + 0.03f;
    final 	float 	m_num_40_gab = 11.0f * ms_blink_gap_step + 0.03f;
    final 	float 	m_num_30_gab = 13.0f * ms_blink_gap_step + 0.03f;
    final 	float 	m_num_20_gab = 15.0f * ms_blink_gap_step + 0.03f;
    final 	float 	m_num_10_gab = ms_blink_gap_step * 17.0f + 0.03f;

    /**
     * Stretches the hit box beyond the bitmap height: HitTest accepts y up to pos.y + 1.22 ×
     * size.y, so a 100-tall bitmap answers touches over a 122-tall strip.
     */
    final   float   m_ToAddBelowBlankBitmapForHitTest = 1.22f;

    /**
     * Band under the knob, 0 to 21. Bands 2k and 2k+1 share the stop m_min_max[2k] =
     * m_min_max[2k+1]. It is recomputed only while a move is in progress, so after release it
     * keeps the band the finger left, and that band picks the glide direction.
     */
    int             m_index = 3;	//눈금 위치
    /**
     * Selected level, 0 to 10, as dispatched at the end of SelectStrobeNumber. It starts at 1 to
     * match the starting stop at index 3.
     */
    int             m_current_strobe = 1;	//현재 스트로브 단계
    int             m_before_strobe = 1;	//이전 스트로브 단계
    /**
     * True while the finger drives m_dir_x. The glide clears it on each step and sets it again on
     * arrival, and while it is false a drag does not overwrite m_dir_x.
     */
    boolean     	m_when_not_auto_move = true;
    /**
     * Set on each touch down, so the first move frame of a drag seeds m_before_move_x and drops
     * end flags left over from an earlier drag.
     */
    boolean 		m_if_first_move_on = true;
    /**
     * Seconds spent in the current pattern step. init_strobe_cmd_and_sec sets it to 0 on every
     * level change, which happens before any SOS or blink step reads it.
     */
    float       	m_elapsed_second_strobe = -0.15f;
    /**
     * Step of the running pattern: 0 to 19 for SOS, 0 to 2 for blink.
     */
    int         	m_command_strobe = 0;
    /**
     * Band from the previous frame. SelectStrobeNumber compares it with m_index to tell the
     * direction and whether the knob jumped two or more bands in one frame.
     */
    int				m_before_index = 3;
    /**
     * m_button_up starts the glide to a stop. m_move_on lets the band be recomputed and the drag
     * re-anchored. A touch down clears m_button_up but leaves m_move_on false until a move
     * arrives.
     */
    boolean     	m_button_up = false;
    boolean     	m_move_on = false;
    /**
     * Set when CheckMinMax pins the knob at an end, and cleared when the finger turns back, which
     * re-anchors the drag.
     */
    boolean 		m_reached_to_min = false;	//최소 도달 여부
    boolean 		m_reached_to_max = false;	//최대 도달 여부
    int 			m_sound_cmd = 0;
    /**
     * Each end click plays once per arrival. The max one is re-armed when the knob is at or left
     * of the last stop, and the min one when the knob is in band 1.
     */
    boolean 		m_reached_max_sound_toggle = true;	//최대 버튼 멈춤 사운드 재생 토글
    boolean 		m_reached_min_sound_toggle = true;	//최소 버튼 멈춤 사운드 재생 토글
    /**
     * Offset of the live position from m_current_strobe_pos_x, in the same units as m_pos.x.
     */
    float 			m_dir_x = 0;
    /**
     * The change sound is requested from the app at most once until init_strobe_var re-arms the
     * request. The flag below turns true after its first play, and from then on level changes play
     * it directly.
     */
    boolean 		m_set_load_strobe_on_sound_toggle = true;	//스트로브 버튼 작동 사운드 로드 여부
    boolean 		m_loaded_and_played_strobe_on_sound = false;	//스트로브 버튼 작동 사운드 로드 및 플레이 여부

    // 눈금별 정지 위치
    final float m_min_max[];

    /**
     * Final, so every constructor branch must assign it, the fallback included.
     */
    final float STROBE_POS_Y;

    // Draw bitmap

    GL2DRenderer.GLTexture m_button_strobe_bitmap;
    GL2DRenderer.GLTexture m_strobe_numbers_bitmap;

    /**
     * Resting x of the knob. It moves only when a glide arrives at a stop or an end clamp pins it.
     */
    float m_current_strobe_pos_x;
    float m_AddedPositionForNumberBitmapX;
    float m_AddedPositionForNumberBitmapY;

    /**
     * Reads ms_gameApp.m_resolution_mode here to choose the stop table, bitmaps, starting position
     * and number offsets. The final table stays with the instance for its whole life.
     */
    public UIStrobeSwitch() {
        switch (ms_gameApp.m_resolution_mode) {
            case MODE_1080A:
            case MODE_1080B:
                // Eleven stops, each listed twice for the two bands around it, 124 apart from
                // -1352.5 to -112.5. Band k glides to entry k.
                m_min_max = new float[]{-1352.5f, -1352.5f, -1228.5f, -1228.5f, -1104.5f, -1104.5f, -980.5f, -980.5f, -856.5f, -856.5f, -732.5f, -732.5f, -608.5f, -608.5f, -484.5f, -484.5f, -360.5f, -360.5f, -236.5f, -236.5f, -112.5f, -112.5f};

                m_button_strobe_bitmap = UIView.ms_bitmap_mgr.get_bitmap("tex/strobe_switch_button_1080a.png");
                m_strobe_numbers_bitmap = UIView.ms_bitmap_mgr.get_bitmap("tex/strobe_numbers_1080a.png");

                // Starts at the second stop, entries 2 and 3, which the resting branch of
                // SelectStrobeNumber maps to level 1, matching m_current_strobe.
                m_current_strobe_pos_x = -1228.5f;
                STROBE_POS_Y = 18.0f;

                m_pos.Set(m_current_strobe_pos_x, STROBE_POS_Y);

                m_AddedPositionForNumberBitmapX = 133.0f;
                m_AddedPositionForNumberBitmapY = 392.0f;

                // m_size comes from the button bitmap and bounds HitTest.
                m_size.Set(m_button_strobe_bitmap.getWidth(), m_button_strobe_bitmap.getHeight());
                break;
            case MODE_720A:
                // The same layout at about two-thirds scale: -1352.5 × 2/3 ≈ -901.667, with stops
                // about 82.667 apart.
                m_min_max = new float[]{-901.66570f, -901.66570f, -818.99915f, -818.99915f, -736.33260f, -736.33260f, -653.66595f, -653.66595f, -570.99940f, -570.99940f, -488.33282f, -488.33282f, -405.66623f, -405.66623f, -322.99966f, -322.99966f, -240.33308f, -240.33308f, -157.66650f, -157.66650f, -74.99992f, -74.99992f};

                m_button_strobe_bitmap = UIView.ms_bitmap_mgr.get_bitmap("tex/strobe_switch_button_720a.png");
                m_strobe_numbers_bitmap = UIView.ms_bitmap_mgr.get_bitmap("tex/strobe_numbers_720a.png");

                m_current_strobe_pos_x = -818.99915f;
                STROBE_POS_Y = 11.999988f;

                m_pos.Set(m_current_strobe_pos_x, STROBE_POS_Y);

                m_AddedPositionForNumberBitmapX = -1.9999979f;
                m_AddedPositionForNumberBitmapY = 233.99974f;

                m_size.Set(m_button_strobe_bitmap.getWidth(), m_button_strobe_bitmap.getHeight());
                break;
            // Other modes get an empty table and no bitmaps or size. update and draw do nothing
            // for these modes, so they never index the table.
            default:
                STROBE_POS_Y = 0.0f;
                m_min_max = new float[]{};
                break;
        }
    }

    /**
     * Returns the knob, its flags and its pattern state to their starting values for the current
     * mode. It leaves the stop table, the bitmaps, ms_torch_toggle, the touch coordinates and
     * m_set_load_min_max_sound_toggle as they are.
     */
    public void init_strobe_var() {
        m_index = 3;	//눈금 위치
        m_current_strobe = 1;	//현재 스트로브 단계
        m_before_strobe = 1;	//이전 스트로브 단계
        m_when_not_auto_move = true;
        m_if_first_move_on = true;
        m_elapsed_second_strobe = -0.15f;
        m_command_strobe = 0;
        m_before_index = 3;
        m_button_up = false;
        m_move_on = false;
        m_reached_to_min = false;	//최소 도달 여부
        m_reached_to_max = false;	//최대 도달 여부
        m_sound_cmd = 0;
        m_reached_max_sound_toggle = true;	//최대 버튼 멈춤 사운드 재생 토글
        m_reached_min_sound_toggle = true;	//최소 버튼 멈춤 사운드 재생 토글
        m_dir_x = 0;
        m_set_load_strobe_on_sound_toggle = true;	//스트로브 버튼 작동 사운드 로드 여부
        m_loaded_and_played_strobe_on_sound = false;	//스트로브 버튼 작동 사운드 로드 및 플레이 여부

        // Moving the knob back to the second stop keeps it consistent with the m_current_strobe =
        // 1 and m_index = 3 set above. The fallback mode leaves the position alone.
        switch (ms_gameApp.m_resolution_mode) {
            case MODE_1080A:
            case MODE_1080B:
                m_current_strobe_pos_x = -1228.5f;
                m_pos.Set(m_current_strobe_pos_x, STROBE_POS_Y);
                break;
            case MODE_720A:
                m_current_strobe_pos_x = -818.99915f;
                m_pos.Set(m_current_strobe_pos_x, STROBE_POS_Y);
                break;
            default:
                break;
        }
    }

    // UIView
    @Override
    public boolean update(float elapsed) {
        // Order matters: the position step writes m_pos.x, the clamp pins it and re-anchors
        // m_start_x for the next frame, and only then is the final position read to choose the
        // level.
        switch (ms_gameApp.m_resolution_mode) {
            case MODE_1080A:
            case MODE_1080B:
                UpdateButton_1080a(elapsed);
                CheckMinMax_1080a();
                SelectStrobeNumber(elapsed);
                break;
            case MODE_720A:
                UpdateButton_720a(elapsed);
                CheckMinMax_720a();
                SelectStrobeNumber(elapsed);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void draw(GameRenderer draw_mgr) {
        // Both bitmaps follow m_pos.x, so the number strip slides with the knob. The two 1080
        // modes differ only in the strip's vertical nudge, -7 against -2, and the 720 mode shifts
        // the strip right by the same 82.66658 as the button.
        switch (ms_gameApp.m_resolution_mode) {
            case MODE_1080A:
                drawBitmap(draw_mgr, m_button_strobe_bitmap, m_pos.x + (m_size.x * 0.5f) + 124.0f, m_pos.y + (m_size.y * 0.5f), 1, 1, 0);
                drawBitmap(draw_mgr, m_strobe_numbers_bitmap, m_pos.x + (m_size.x * 0.5f) + m_AddedPositionForNumberBitmapX, m_pos.y + (m_size.y * 0.5f) + m_AddedPositionForNumberBitmapY - 7.0f, 1, 1, 0);
                break;
            case MODE_1080B:
                drawBitmap(draw_mgr, m_button_strobe_bitmap, m_pos.x + (m_size.x * 0.5f) + 124.0f, m_pos.y + (m_size.y * 0.5f), 1, 1, 0);
                drawBitmap(draw_mgr, m_strobe_numbers_bitmap, m_pos.x + (m_size.x * 0.5f) + m_AddedPositionForNumberBitmapX, m_pos.y + (m_size.y * 0.5f) + m_AddedPositionForNumberBitmapY - 2.0f, 1, 1, 0);
                break;
            case MODE_720A:
                drawBitmap(draw_mgr, m_button_strobe_bitmap, m_pos.x + (m_size.x * 0.5f) + 82.66658f, m_pos.y + (m_size.y * 0.5f), 1, 1, 0);
                drawBitmap(draw_mgr, m_strobe_numbers_bitmap, m_pos.x + (m_size.x * 0.5f) + m_AddedPositionForNumberBitmapX + 82.66658f, m_pos.y + (m_size.y * 0.5f) + m_AddedPositionForNumberBitmapY + 11.999988f, 1, 1, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Level as last chosen by SelectStrobeNumber, 0 to 10.
     */
    public int get_current_strobe() { return m_current_strobe; }

    /**
     * Moves the knob in the 1080 layout. While dragging, the knob follows the finger and its
     * 62-wide band is found. Once released, it glides toward that band's stop at 1000 units per
     * second and folds the offset into the resting x on arrival.
     */
    void UpdateButton_1080a(float elapsed) {
        if (m_move_on) {
            if (m_when_not_auto_move) {
                // The offset is the finger's whole travel since the anchor. For example, anchor
                // 300 and finger 362 put the knob 62 right of its resting stop, one band over.
                m_dir_x = (m_move_x - m_start_x);
            }

            // 현재 위치에 해당하는 눈금 구간
            if ((m_pos.x >= -1414.5f) && (m_pos.x < -1352.5f)) {
                m_index = 0;
            } else if ((m_pos.x >= -1352.5f) && (m_pos.x < -1290.5f)) {
                m_index = 1;
                // Re-arms the min-end click once the knob is back in band 1.
                m_reached_min_sound_toggle = true;
            } else if ((m_pos.x >= -1290.5f) && (m_pos.x < -1228.5f)) {
                m_index = 2;
            } else if ((m_pos.x >= -1228.5f) && (m_pos.x < -1166.5f)) {
                m_index = 3;
            } else if ((m_pos.x >= -1166.5f) && (m_pos.x < -1104.5f)) {
                m_index = 4;
            } else if ((m_pos.x >= -1104.5f) && (m_pos.x < -1042.5f)) {
                m_index = 5;
            } else if ((m_pos.x >= -1042.5f) && (m_pos.x < -980.5f)) {
                m_index = 6;
            } else if ((m_pos.x >= -980.5f) && (m_pos.x < -918.5f)) {
                m_index = 7;
            } else if ((m_pos.x >= -918.5f) && (m_pos.x < -856.5f)) {
                m_index = 8;
            } else if ((m_pos.x >= -856.5f) && (m_pos.x < -794.5f)) {
                m_index = 9;
            } else if ((m_pos.x >= -794.5f) && (m_pos.x < -732.5f)) {
                m_index = 10;
            } else if ((m_pos.x >= -732.5f) && (m_pos.x < -670.5f)) {
                m_index = 11;
            } else if ((m_pos.x >= -670.5f) && (m_pos.x < -608.5f)) {
                m_index = 12;
            } else if ((m_pos.x >= -608.5f) && (m_pos.x < -546.5f)) {
                m_index = 13;
            } else if ((m_pos.x >= -546.5f) && (m_pos.x < -484.5f)) {
                m_index = 14;
            } else if ((m_pos.x >= -484.5f) && (m_pos.x < -422.5f)) {
                m_index = 15;
            } else if ((m_pos.x >= -422.5f) && (m_pos.x < -360.5f)) {
                m_index = 16;
            } else if ((m_pos.x >= -360.5f) && (m_pos.x < -298.5f)) {
                m_index = 17;
            } else if ((m_pos.x >= -298.5f) && (m_pos.x < -236.5f)) {
                m_index = 18;
            } else if ((m_pos.x >= -236.5f) && (m_pos.x < -174.5f)) {
                m_index = 19;
            } else if ((m_pos.x >= -174.5f) && (m_pos.x < -112.5f)) {
                m_index = 20;
            } else if ((m_pos.x >= -112.5f) && (m_pos.x <= -50.5f)) {
                m_index = 21;
            }
        }

        // 손을 떼면 가장 가까운 정지 위치로 이동
        if (m_button_up) {
            // Even bands lie left of their stop, so the glide moves right; odd bands lie right of
            // it, so it moves left. For example, released at -1260 in band 2, the knob travels
            // 31.5 to the right to reach -1228.5, which takes about 0.03 s at 1000 units per
            // second.
            switch (m_index) {
                case 0:
                case 2:
                case 4:
                case 6:
                case 8:
                case 10:
                case 12:
                case 14:
                case 16:
                case 18:
                case 20:
                    m_dir_x += (elapsed * 1000.0f);
                    m_when_not_auto_move = false;
                    // The test reads the position written on the previous frame, so the knob is
                    // set exactly on the stop one frame after it reaches or passes it. Because
                    // m_button_up stays true after arrival, this branch keeps re-pinning the knob
                    // with a zero offset on every idle frame.
                    if (m_pos.x >= m_min_max[m_index]) {
                        m_pos.x = m_min_max[m_index];
                        m_current_strobe_pos_x = m_min_max[m_index];
                        m_dir_x = 0.0f;
                        m_when_not_auto_move = true;
                    }
                    break;
                case 1:
                case 3:
                case 5:
                case 7:
                case 9:
                case 11:
                case 13:
                case 15:
                case 17:
                case 19:
                case 21:
                    m_dir_x -= (elapsed * 1000.0f);
                    m_when_not_auto_move = false;
                    if (m_pos.x <= m_min_max[m_index]) {
                        m_pos.x = m_min_max[m_index];
                        m_current_strobe_pos_x = m_min_max[m_index];
                        m_dir_x = 0.0f;
                        m_when_not_auto_move = true;
                    }
                    break;
                default:
                    break;
            }
        }

        // The only place where the live position is rebuilt from the resting x and the offset.
        m_pos.x = m_current_strobe_pos_x + m_dir_x;
    }

    /**
     * Same as UpdateButton_1080a with the 720 numbers: bands about 41.333 wide from -942.999 to
     * -33.66663, and the same 1000-units-per-second glide.
     */
    void UpdateButton_720a(float elapsed) {
        if (m_move_on) {
            if (m_when_not_auto_move) {
                m_dir_x = (m_move_x - m_start_x);
            }

            // 현재 위치에 해당하는 눈금 구간
            if ((m_pos.x >= -942.99900f) && (m_pos.x < -901.66570f)) {
                m_index = 0;
            } else if ((m_pos.x >= -901.66570f) && (m_pos.x < -860.33246f)) {
                m_index = 1;
                m_reached_min_sound_toggle = true;
            } else if ((m_pos.x >= -860.33246f) && (m_pos.x < -818.99915f)) {
                m_index = 2;
            } else if ((m_pos.x >= -818.99915f) && (m_pos.x < -777.66583f)) {
                m_index = 3;
            } else if ((m_pos.x >= -777.66583f) && (m_pos.x < -736.33260f)) {
                m_index = 4;
            } else if ((m_pos.x >= -736.33260f) && (m_pos.x < -694.99927f)) {
                m_index = 5;
            } else if ((m_pos.x >= -694.99927f) && (m_pos.x < -653.66595f)) {
                m_index = 6;
            } else if ((m_pos.x >= -653.66595f) && (m_pos.x < -612.33270f)) {
                m_index = 7;
            } else if ((m_pos.x >= -612.33270f) && (m_pos.x < -570.99940f)) {
                m_index = 8;
            } else if ((m_pos.x >= -570.99940f) && (m_pos.x < -529.66614f)) {
                m_index = 9;
            } else if ((m_pos.x >= -529.66614f) && (m_pos.x < -488.33282f)) {
                m_index = 10;
            } else if ((m_pos.x >= -488.33282f) && (m_pos.x < -446.99954f)) {
                m_index = 11;
            } else if ((m_pos.x >= -446.99954f) && (m_pos.x < -405.66623f)) {
                m_index = 12;
            } else if ((m_pos.x >= -405.66623f) && (m_pos.x < -364.33295f)) {
                m_index = 13;
            } else if ((m_pos.x >= -364.33295f) && (m_pos.x < -322.99966f)) {
                m_index = 14;
            } else if ((m_pos.x >= -322.99966f) && (m_pos.x < -281.66638f)) {
                m_index = 15;
            } else if ((m_pos.x >= -281.66638f) && (m_pos.x < -240.33308f)) {
                m_index = 16;
            } else if ((m_pos.x >= -240.33308f) && (m_pos.x < -198.99979f)) {
                m_index = 17;
            } else if ((m_pos.x >= -198.99979f) && (m_pos.x < -157.66650f)) {
                m_index = 18;
            } else if ((m_pos.x >= -157.66650f) && (m_pos.x < -116.33321f)) {
                m_index = 19;
            } else if ((m_pos.x >= -116.33321f) && (m_pos.x < -74.99992f)) {
                m_index = 20;
            } else if ((m_pos.x >= -74.99992f) && (m_pos.x <= -33.66663f)) {
                m_index = 21;
            }
        }

        // 손을 떼면 가장 가까운 정지 위치로 이동
        if (m_button_up) {
            switch (m_index) {
                case 0:
                case 2:
                case 4:
                case 6:
                case 8:
                case 10:
                case 12:
                case 14:
                case 16:
                case 18:
                case 20:
                    m_dir_x += (elapsed * 1000.0f);
                    m_when_not_auto_move = false;
                    if (m_pos.x >= m_min_max[m_index]) {
                        m_pos.x = m_min_max[m_index];
                        m_current_strobe_pos_x = m_min_max[m_index];
                        m_dir_x = 0.0f;
                        m_when_not_auto_move = true;
                    }
                    break;
                case 1:
                case 3:
                case 5:
                case 7:
                case 9:
                case 11:
                case 13:
                case 15:
                case 17:
                case 19:
                case 21:
                    m_dir_x -= (elapsed * 1000.0f);
                    m_when_not_auto_move = false;
                    if (m_pos.x <= m_min_max[m_index]) {
                        m_pos.x = m_min_max[m_index];
                        m_current_strobe_pos_x = m_min_max[m_index];
                        m_dir_x = 0.0f;
                        m_when_not_auto_move = true;
                    }
                    break;
                default:
                    break;
            }
        }

        m_pos.x = m_current_strobe_pos_x + m_dir_x;
    }

    /**
     * Pins the knob to the 1080 ends, -1414.5 and -50.5, clicks once on each arrival, and
     * re-anchors the drag. As a result, turning back from an end moves the knob at once, instead
     * of first undoing finger travel beyond the end.
     */
    void CheckMinMax_1080a() {
        //---------------------- x 최대
        if (m_pos.x >= -50.5f) {
            // Pinning moves the resting x to the end and drops the offset. While the finger keeps
            // pushing, the position step adds the full travel again, so this clamp repeats every
            // frame.
            m_pos.x = -50.5f;
            m_current_strobe_pos_x = -50.5f;
            m_dir_x = 0.0f;
            m_reached_to_max = true;

            // 사운드 재생
            if (ms_gameApp.m_option.m_sound_on) {
                // 사운드 로딩 완료
                if (ms_gameApp.m_button_strobe_min_max_sound_loaded) {
                    // 토글 확인
                    if (m_reached_max_sound_toggle) {
                        // Plays only when sound is enabled, the app reports the clip loaded, and
                        // this end is armed. Disarming here makes it one click per arrival.
                        ms_gameApp.PlaySound(ms_gameApp.m_button_strobe_min_max_sound);
                        m_reached_max_sound_toggle = false;
                    }
                } else {
                    // If the clip is not yet loaded, the load is requested once for the object's
                    // life, and that arrival stays silent.
                    if (m_set_load_min_max_sound_toggle) {
                        ms_gameApp.set_load_strobe_min_max_sound();
                        m_set_load_min_max_sound_toggle = false;
                    }
                }
            }
        }

        //---------------------- x 최소
        if (m_pos.x <= -1414.5f) {
            m_pos.x = -1414.5f;
            m_current_strobe_pos_x = -1414.5f;
            m_dir_x = 0.0f;
            m_reached_to_min = true;

            // 사운드 재생
            if (ms_gameApp.m_option.m_sound_on) {
                // 사운드 로딩 완료
                if (ms_gameApp.m_button_strobe_min_max_sound_loaded) {
                    // 토글 확인
                    if (m_reached_min_sound_toggle) {
                        ms_gameApp.PlaySound(ms_gameApp.m_button_strobe_min_max_sound);
                        m_reached_min_sound_toggle = false;
                    }
                } else {
                    if (m_set_load_min_max_sound_toggle) {
                        ms_gameApp.set_load_strobe_min_max_sound();
                        m_set_load_min_max_sound_toggle = false;
                    }
                }
            }
        }

        // Re-arms the max-end click once the knob is at or left of the last stop, -112.5.
        if (m_pos.x <= -112.5f) {
            m_reached_max_sound_toggle = true;
        }

        // 끝에 닿은 뒤 반대 방향으로 움직이면 시작점을 다시 잡음
        if (m_move_on) {
            // First move of a drag: remember the finger x and forget end flags from an earlier
            // touch.
            if (m_if_first_move_on) {
                m_before_move_x = m_move_x;
                m_reached_to_min = false;
                m_reached_to_max = false;
                m_if_first_move_on = false;
            }

            // Example at the max end: anchor 100, finger at 200, knob pinned at -50.5 with
            // m_reached_to_max set. The finger goes back to 190. This frame the knob is still
            // pinned (offset 90), but 190 - 200 ≤ 0, so the anchor becomes 200. Next frame the
            // offset is -10 and the knob sits at -60.5. A zero move also counts, so a finger
            // resting at an end is re-anchored too.
            if (m_reached_to_min) {
                if ((m_move_x - m_before_move_x) >= 0.0f) {
                    m_start_x = m_before_move_x;
                    m_reached_to_min = false;
                }
            }

            if (m_reached_to_max) {
                if ((m_move_x - m_before_move_x) <= 0.0f) {
                    m_start_x = m_before_move_x;
                    m_reached_to_max = false;
                }
            }

            // Keeps this frame's finger x for the next frame's turn-back test.
            m_before_move_x = m_move_x;
        }
    }

    /**
     * Same as CheckMinMax_1080a with the 720 ends, -942.999 and -33.66663, and the max click
     * re-armed at or left of -74.99992.
     */
    void CheckMinMax_720a() {
        //---------------------- x 최대
        if (m_pos.x >= -33.66663f) {
            m_pos.x = -33.66663f;
            m_current_strobe_pos_x = -33.66663f;
            m_dir_x = 0.0f;
            m_reached_to_max = true;

            // 사운드 재생
            if (ms_gameApp.m_option.m_sound_on) {
                // 사운드 로딩 완료
                if (ms_gameApp.m_button_strobe_min_max_sound_loaded) {
                    // 토글 확인
                    if (m_reached_max_sound_toggle) {
                        ms_gameApp.PlaySound(ms_gameApp.m_button_strobe_min_max_sound);
                        m_reached_max_sound_toggle = false;
                    }
                } else {
                    if (m_set_load_min_max_sound_toggle) {
                        ms_gameApp.set_load_strobe_min_max_sound();
                        m_set_load_min_max_sound_toggle = false;
                    }
                }
            }
        }

        //---------------------- x 최소
        if (m_pos.x <= -942.99900f) {
            m_pos.x = -942.99900f;
            m_current_strobe_pos_x = -942.99900f;
            m_dir_x = 0.0f;
            m_reached_to_min = true;

            // 사운드 재생
            if (ms_gameApp.m_option.m_sound_on) {
                // 사운드 로딩 완료
                if (ms_gameApp.m_button_strobe_min_max_sound_loaded) {
                    // 토글 확인
                    if (m_reached_min_sound_toggle) {
                        ms_gameApp.PlaySound(ms_gameApp.m_button_strobe_min_max_sound);
                        m_reached_min_sound_toggle = false;
                    }
                } else {
                    if (m_set_load_min_max_sound_toggle) {
                        ms_gameApp.set_load_strobe_min_max_sound();
                        m_set_load_min_max_sound_toggle = false;
                    }
                }
            }
        }

        if (m_pos.x <= -74.99992f) {
            m_reached_max_sound_toggle = true;
        }

        // 끝에 닿은 뒤 반대 방향으로 움직이면 시작점을 다시 잡음
        if (m_move_on) {
            if (m_if_first_move_on) {
                m_before_move_x = m_move_x;
                m_reached_to_min = false;
                m_reached_to_max = false;
                m_if_first_move_on = false;
            }

            if (m_reached_to_min) {
                if ((m_move_x - m_before_move_x) >= 0.0f) {
                    m_start_x = m_before_move_x;
                    m_reached_to_min = false;
                }
            }

            if (m_reached_to_max) {
                if ((m_move_x - m_before_move_x) <= 0.0f) {
                    m_start_x = m_before_move_x;
                    m_reached_to_max = false;
                }
            }

            m_before_move_x = m_move_x;
        }
    }

    /**
     * Restarts the current pattern from its first step with a zero timer. It is called on every
     * level change and after each power-down turns the light off.
     */
    void init_strobe_cmd_and_sec() {
        if (m_current_strobe == 1) {
            // Setting this makes update_strobe_steady issue steady on again, since a blink or SOS
            // step may have left the light off.
            ms_torch_toggle = true;	//스트로브 재시작
        }
        m_command_strobe = 0;
        m_elapsed_second_strobe = 0.0f;
    }

    /**
     * Turns the band into a level, plays the change sound, then runs one frame of that level's
     * pattern. In motion, the level changes when the knob passes a stop, so it names the last stop
     * crossed. At rest, it takes the level of the band's stop, but only once the knob sits exactly
     * on that stop.
     */
    void SelectStrobeNumber(float elapsed) {
        // 이동 방향과 거리에 따라 스트로브 단계 선택
        if ((m_before_index - m_index) < 0) {
            // Moving right: odd band 2k+1 lies just past stop k, so the level becomes k. Even band
            // 2k keeps the old level after a one-band step, since only a midpoint was crossed, but
            // becomes k-1 after a jump. For example, band 3 to band 8 in one frame gives level 3,
            // the stop at -980.5 in the 1080 layout.
            switch (m_index) {
                case 1: m_current_strobe = 0; break;
                case 2: if ((m_before_index - m_index) <= -2) { m_current_strobe = 0; } break;
                case 3: m_current_strobe = 1; break;
                case 4: if ((m_before_index - m_index) <= -2) { m_current_strobe = 1; } break;
                case 5: m_current_strobe = 2; break;
                case 6: if ((m_before_index - m_index) <= -2) { m_current_strobe = 2; } break;
                case 7: m_current_strobe = 3; break;
                case 8: if ((m_before_index - m_index) <= -2) { m_current_strobe = 3; } break;
                case 9: m_current_strobe = 4; break;
                case 10: if ((m_before_index - m_index) <= -2) {m_current_strobe = 4; } break;
                case 11: m_current_strobe = 5; break;
                case 12: if ((m_before_index - m_index) <= -2) { m_current_strobe = 5; } break;
                case 13: m_current_strobe = 6; break;
                case 14: if ((m_before_index - m_index) <= -2) { m_current_strobe = 6; } break;
                case 15: m_current_strobe = 7; break;
                case 16: if ((m_before_index - m_index) <= -2) { m_current_strobe = 7; } break;
                case 17: m_current_strobe = 8; break;
                case 18: if ((m_before_index - m_index) <= -2) { m_current_strobe = 8; } break;
                case 19: m_current_strobe = 9;  break;
                case 20: if ((m_before_index - m_index) <= -2) { m_current_strobe = 9; } break;
                case 21: m_current_strobe = 10; break;
            }
        } else if ((m_before_index - m_index) > 0) {
            // Moving left mirrors this: entering even band 2k crosses stop k and gives level k.
            // Odd band 2k+1 keeps the old level after a one-band step but becomes k+1 after a
            // jump, the stop at the right edge of band 2k+2.
            switch (m_index) {
                case 0: m_current_strobe = 0; break;
                case 1: if ((m_before_index - m_index) >= 2) { m_current_strobe = 1; } break;
                case 2: m_current_strobe = 1; break;
                case 3: if ((m_before_index - m_index) >= 2) { m_current_strobe = 2; } break;
                case 4: m_current_strobe = 2; break;
                case 5: if ((m_before_index - m_index) >= 2) { m_current_strobe = 3; } break;
                case 6: m_current_strobe = 3; break;
                case 7: if ((m_before_index - m_index) >= 2) {m_current_strobe = 4; } break;
                case 8: m_current_strobe = 4; break;
                case 9: if ((m_before_index - m_index) >= 2) { m_current_strobe = 5; } break;
                case 10: m_current_strobe = 5; break;
                case 11: if ((m_before_index - m_index) >= 2) { m_current_strobe = 6; } break;
                case 12: m_current_strobe = 6; break;
                case 13: if ((m_before_index - m_index) >= 2) { m_current_strobe = 7; } break;
                case 14: m_current_strobe = 7; break;
                case 15: if ((m_before_index - m_index) >= 2) { m_current_strobe = 8; } break;
                case 16: m_current_strobe = 8; break;
                case 17: if ((m_before_index - m_index) >= 2) {m_current_strobe = 9; } break;
                case 18: m_current_strobe = 9; break;
                case 19: if ((m_before_index - m_index) >= 2) { m_current_strobe = 10; } break;
                case 20: m_current_strobe = 10; break;
            }
        } else {
            // No band change: the level is set only when the knob rests exactly on its stop. That
            // happens after a glide copies the table entry into the position, so the exact float
            // comparison matches the same array value.
            switch (m_index) {
                case 0: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 0; } break;
                case 1: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 0; } break;
                case 2: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 1; } break;
                case 3: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 1; } break;
                case 4: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 2; } break;
                case 5: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 2; } break;
                case 6: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 3; } break;
                case 7: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 3; } break;
                case 8: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 4; } break;
                case 9: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 4; } break;
                case 10: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 5; } break;
                case 11: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 5; } break;
                case 12: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 6; } break;
                case 13: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 6; } break;
                case 14: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 7; } break;
                case 15: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 7; } break;
                case 16: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 8; } break;
                case 17: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 8; } break;
                case 18: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 9; } break;
                case 19: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 9; } break;
                case 20: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 10; } break;
                case 21: if (m_pos.x == m_min_max[m_index]) { m_current_strobe = 10; } break;
            }
        }

        // Stored so the next frame measures direction from this frame's band.
        m_before_index = m_index;

        // 스트로브 on off 로 바뀌었을 때 사운드 재생
        if (m_before_strobe != m_current_strobe) {
            // A new level restarts its pattern from step 0.
            init_strobe_cmd_and_sec(); //초기화

            // 스트로브 on 사운드 재생
            if (ms_gameApp.m_option.m_sound_on) {
                // 사운드 로딩 완료
                if (m_loaded_and_played_strobe_on_sound) {
                    // After the first play, every level change plays the clip while sound is on.
                    ms_gameApp.PlaySound(ms_gameApp.m_button_strobe_on_sound);
                } else {
                    // Before that, a change asks the app to load the clip, once until
                    // init_strobe_var re-arms the request.
                    if (m_set_load_strobe_on_sound_toggle) {
                        ms_gameApp.set_load_strobe_on_sound();
                        m_set_load_strobe_on_sound_toggle = false;
                    }
                }
            }
        }

        // 스트로브 사운드 로드 및 재생
        if (!m_loaded_and_played_strobe_on_sound) {
            // The first time the app reports the clip loaded, it is played here once and marked.
            // The click for the change that triggered the load therefore sounds on the frame the
            // load is seen.
            if (ms_gameApp.m_button_strobe_on_sound_loaded) {
                ms_gameApp.PlaySound(ms_gameApp.m_button_strobe_on_sound);
                m_loaded_and_played_strobe_on_sound = true;
            }
        }

        // 이전 상태 저장
        m_before_strobe = m_current_strobe;

        // Levels 2 to 10 pass gaps from 0.88 s down to 0.08 s. The light is on for one gap and off
        // for the next, so level 2 blinks with a period of at least 1.76 s and level 10 with one
        // of at least 0.16 s.
        switch (m_current_strobe) {
            case 0: update_strobe_sos(elapsed); break;
            case 1: update_strobe_steady(); break;
            case 2: update_strobe_blink(m_num_10_gab, elapsed); break;
            case 3: update_strobe_blink(m_num_20_gab, elapsed); break;
            case 4: update_strobe_blink(m_num_30_gab, elapsed); break;
            case 5: update_strobe_blink(m_num_40_gab, elapsed); break;
            case 6: update_strobe_blink(m_num_50_gab, elapsed); break;
            case 7: update_strobe_blink(m_num_60_gab, elapsed); break;
            case 8: update_strobe_blink(m_num_70_gab, elapsed); break;
            case 9: update_strobe_blink(m_num_80_gab, elapsed); break;
            case 10: update_strobe_blink(m_num_90_gab, elapsed); break;
        }
    }

    /**
     * Release: stops band tracking and starts the glide in the next position step.
     */
    @Override
    public void on_point_up(float x, float y) {
        m_end_x = x;
        m_button_up = true;
        m_move_on = false;
    }

    /**
     * Touch down: the knob's offset will be measured from this x. Band tracking waits for the
     * first move.
     */
    @Override
    public void on_point_down(float x, float y) {
        m_start_x = x;
        m_move_x = x;
        m_button_up = false;
        m_if_first_move_on = true;
    }

    /**
     * Each move only records x; the knob moves in the next update.
     */
    @Override
    public void on_point_move(float x, float y) {
        m_move_x = x;
        m_move_on = true;
    }

    // SOS 패턴 점멸
    void update_strobe_sos(float elapsed) {
        // on
        if (ms_gameApp.m_option.m_power_switch_up) {
            // Cleared on every powered frame, so a later power-down turns the light off exactly
            // once.
            ms_torch_toggle = false;
            // One full cycle lasts at least 1.0 s of pause + 15 × 0.2425 s (six short flashes and
            // nine gaps) + 3 × 1.0767 s, about 7.87 s. Each step drops its timer overshoot and
            // step 1 takes a frame of its own, so the real cycle is slightly longer.
            switch (m_command_strobe) {
                // Case 0 is a dark pause of more than 1 s before the first flash; it first turns
                // off a light left on, such as steady mode's. Steps 1 to 7
                // give three flashes of m_num_s_sec, steps 8 to 13 three of m_num_o_sec, and steps
                // 14 to 18 three short ones again. Every flash is followed by an m_num_s_sec gap.
                case 0: if (ms_gameApp.m_led_on) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); } m_elapsed_second_strobe += elapsed; if (1.0f < m_elapsed_second_strobe) { m_command_strobe = 1; } break;
                case 1: if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 2; break;
                case 2: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 3; } break;
                case 3: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn();m_elapsed_second_strobe = 0.0f; m_command_strobe = 4; } break;
                case 4: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 5; } break;
                case 5: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 6; } break;
                case 6: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 7; } break;
                case 7: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 8; } break;
                case 8: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_o_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 9; } break;
                case 9: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 10; } break;
                case 10: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_o_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 11; } break;
                case 11: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 12; } break;
                case 12: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_o_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 13; } break;
                case 13: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 14; } break;
                case 14: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 15; } break;
                case 15: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 16; } break;
                case 16: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 17; } break;
                case 17: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 18; } break;
                case 18: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 19; } break;
                // Step 19 only waits out the last gap, repeating the off command, then returns to
                // the pause step with a zero timer.
                case 19: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= m_num_s_sec) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 0; } break;
            }
        }
        // off
        else {
            // Power down: once ms_torch_toggle is set, the light has already been switched off, so
            // later frames send nothing.
            if(ms_torch_toggle){
                return;
            }

            if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff();
            else ms_gameApp.OnGoToScreenModeOffAlpha();
            // The pattern restarts from step 0 when power comes back.
            init_strobe_cmd_and_sec();
            ms_torch_toggle = true;
        }
    }

    // 점멸 없이 켜짐
    void update_strobe_steady() {
        // on
        if (ms_gameApp.m_option.m_power_switch_up) {
            // Steady turns the light on only while the flag is set, that is, after a power-down or
            // right after level 1 was selected; otherwise nothing is sent.
            if(!ms_torch_toggle){
                return;
            }

            // The screen path uses the Alpha variants here and in the power-down branches, while
            // the flash steps of SOS and blink use the plain screen calls.
            if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn();
            else ms_gameApp.OnGoToScreenModeOnAlpha();
            ms_torch_toggle = false;
        }
        // off
        else {
            // Same power-down handling as in the SOS pattern.
            if(ms_torch_toggle){
                return;
            }

            if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff();
            else ms_gameApp.OnGoToScreenModeOffAlpha();
            init_strobe_cmd_and_sec();
            ms_torch_toggle = true;
        }
    }

    // gap 초 간격으로 켜고 끄기
    void update_strobe_blink(float gap, float elapsed) {
        // on
        if (ms_gameApp.m_option.m_power_switch_up) {
            // Cleared on every powered frame, as in SOS.
            ms_torch_toggle = false;
            switch (m_command_strobe) {
                // Step 0 has no break: it turns the light on and falls into step 1 in the same
                // frame, so the first on-phase starts counting at once.
                case 0: if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn(); m_command_strobe = 1;
                case 1: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= gap) { if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff(); else ms_gameApp.OnGoToScreenModeOff(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 2; } break;
                // Steps 1 and 2 alternate until init_strobe_cmd_and_sec or init_strobe_var sets
                // the step back to 0.
                case 2: m_elapsed_second_strobe += elapsed; if (m_elapsed_second_strobe >= gap){ if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOn(); else ms_gameApp.OnGoToScreenModeOn(); m_elapsed_second_strobe = 0.0f; m_command_strobe = 1; } break;
            }
        }
        // off
        else {
            // Same power-down handling as in the SOS pattern.
            if(ms_torch_toggle){
                return;
            }

            if (RealFlashActi.ms_support_torch_mode) ms_gameApp.OnGoToTorchModeOff();
            else ms_gameApp.OnGoToScreenModeOffAlpha();
            init_strobe_cmd_and_sec();
            ms_torch_toggle = true;
        }
    }

    /**
     * Accepts points with pos.x ≤ x ≤ pos.x + size.x and pos.y ≤ y < pos.y + 1.22 × size.y. The
     * box follows the knob as it moves; the x edges are inclusive and the far y edge is not.
     */
    @Override
    public UIView HitTest(float x, float y) {
        if(x < m_pos.x) {
            return  null;
        }

        if(x > (m_pos.x + m_size.x)) {
            return null;
        }

        if(y < m_pos.y) {
            return null;
        }

        if(y >= (m_pos.y + (m_size.y * m_ToAddBelowBlankBitmapForHitTest))) {
            return null;
        }
        return  this;
    }
}
