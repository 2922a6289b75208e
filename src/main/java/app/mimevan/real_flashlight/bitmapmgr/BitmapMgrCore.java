package app.mimevan.real_flashlight.bitmapmgr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import app.mimevan.real_flashlight.GameRenderer;
import app.mimevan.real_flashlight.object.Entity;
import app.melon.gl2drenderer.GL2DRenderer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Holds a texture for every image under tex/ in the assets, keyed by its path. LoadImageFileSize
 * reads the sizes, so the views can lay themselves out, and LoadBmp decodes the pixels. A clip
 * named NAME is the whole image tex/NAME.png.
 */
public abstract class BitmapMgrCore {
	static final String TEX_FOLDER = "tex";

	public static class StringPair {
		public String first;
		public String second;

		public StringPair(String first, String second) {
			this.first = first;
			this.second = second;
		}
	}

	public static class ClipTexture {
		GL2DRenderer.GLTexture m_texture;

		ClipTexture(GL2DRenderer.GLTexture texture) {
			m_texture = texture;
		}

		public GL2DRenderer.GLTexture getTexture() {
			return m_texture;
		}

		public int getWidth() {
			return m_texture.getWidth();
		}

		public int getHeight() {
			return m_texture.getHeight();
		}
	}

	Resources m_res;
	GameRenderer m_renderer;
	HashMap<String, GL2DRenderer.GLTexture> m_textures = new HashMap<String, GL2DRenderer.GLTexture>();

	protected abstract SparseArray<String> get_id_image_name_map();

	protected abstract LinkedList<StringPair> get_path_image_name_list();

	abstract void CacheBitmaps();

	public void set_res(Resources res) {
		m_res = res;
	}

	public void SetRenderer(GameRenderer renderer) {
		m_renderer = renderer;
	}

	public GameRenderer GetRenderer() {
		return m_renderer;
	}

	/**
	 * Reads only the size of each image not yet known, so a second call costs nothing.
	 */
	public void LoadImageFileSize() {
		try {
			for (String name : m_res.getAssets().list(TEX_FOLDER)) {
				String path = TEX_FOLDER + "/" + name;
				if (m_textures.containsKey(path)) {
					continue;
				}
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inJustDecodeBounds = true;
				decode(path, option);
				m_textures.put(path, new GL2DRenderer.GLTexture(option.outWidth, option.outHeight));
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Decodes with the game app's options, which keep each texture at its pixel size.
	 */
	public void LoadBmp() {
		for (Map.Entry<String, GL2DRenderer.GLTexture> entry : m_textures.entrySet()) {
			entry.getValue().setBitmap(decode(entry.getKey(), Entity.ms_gameApp.m_bmpOption));
		}
		CacheBitmaps();
	}

	Bitmap decode(String path, BitmapFactory.Options option) {
		try (InputStream input = m_res.getAssets().open(path)) {
			return BitmapFactory.decodeStream(input, null, option);
		} catch (IOException e) {
			return null;
		}
	}

	public GL2DRenderer.GLTexture get_bitmap(String path) {
		return m_textures.get(path);
	}

	public ClipTexture get_clip_bitmap(String name) {
		return new ClipTexture(get_bitmap(TEX_FOLDER + "/" + name + ".png"));
	}
}
