package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Stand-in for the texture-pack extension's TexturePackLoader. Reads a pack XML from the assets:
 * a texture element whose file attribute names the image beside it, holding textureregion
 * elements with id, x, y, width and height.
 */
public class TexturePackLoader {
	private final String assetBasePath;

	/**
	 * The texture manager is ignored here; AndEngine's loader uses it to create and register the
	 * pack's texture.
	 */
	public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath)
			throws IOException {
		Element root;
		try (InputStream in = pAssetManager.open(assetBasePath + pAssetPath)) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getDocumentElement();
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException("Failed parsing " + pAssetPath, e);
		}
		// Only checks that the image asset opens; nothing is decoded, unlike the extension, which
		// loads the image into the texture.
		pAssetManager.open(assetBasePath + root.getAttribute("file")).close();
		Texture texture = new Texture();
		TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		NodeList regions = root.getElementsByTagName("textureregion");
		for (int i = 0; i < regions.getLength(); i++) {
			Element region = (Element) regions.item(i);
			library.put(Integer.parseInt(region.getAttribute("id")), new TexturePackerTextureRegion(
					texture, Float.parseFloat(region.getAttribute("x")),
					Float.parseFloat(region.getAttribute("y")),
					Float.parseFloat(region.getAttribute("width")),
					Float.parseFloat(region.getAttribute("height"))));
		}
		return new TexturePack(texture, library);
	}
}
