/*
 * Loads the inherited item list from the classpath resource /pubtab.txt as UTF-8, one item per
 * line; a missing resource throws IOException, which ManageConf.create records in errObj.
 */
package base.config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * <p>Description: 公共参数表, 读自资源文件pubtab.txt, 每行一项: 参数组|参数代码|参数值|状态</p>
 */

public class PubTabConf extends ConfObj {

	public PubTabConf() throws IOException {
		InputStream in = PubTabConf.class.getResourceAsStream("/pubtab.txt");
		if (in == null) {
			throw new IOException("pubtab.txt not found");
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		try {
			String sLine;
			while ((sLine = reader.readLine()) != null) {
				if (sLine.trim().equals("") || sLine.startsWith("#")) {
					continue;
				}
				// Limit -1 keeps trailing empty fields, so "g|c||" still gives four fields with an
				// empty value and status; a line with fewer than three pipes throws.
				String[] aField = sLine.split("\\|", -1);
				ConfItem confItem = new ConfItem();
				confItem.sPARAM_GROUP = aField[0];
				confItem.sPARAM_CODE = aField[1];
				confItem.sPARAM_VALUE = aField[2];
				confItem.sSTATUS = aField[3];
				vItem.add(confItem);
			}
		} finally {
			reader.close();
		}
	}
}
