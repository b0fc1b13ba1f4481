/*
 * Holds one map record: id, name, description, the isAquaMap value, the file names of the map
 * image, its thumbnail, two build masks and the gates image, plus a downloaded flag. Each accessor
 * reads or overwrites its field directly with no checks, so Strings stay null and ints stay 0
 * until set.
 */
package com.tapjoy.tapdefense.common.bean;

public class TapDefenseMap {
	private int map_id;
	private String name;
	private String description;
	/**
	 * Kept as an int rather than a boolean, so callers must decide what a nonzero value means; it
	 * reads 0 until setIsAquaMap is called.
	 */
	private int isAquaMap ; 	
	private String image_name;
	private String thumb_img_name;
	private String build_mask_img_name;
	private String build_water_mask_image_name;
	private String gates_img_name;	
	
	/**
	 * The only boolean field, and its accessors use the isDownloaded()/setDownloaded() form rather
	 * than the getX form used for every other field.
	 */
	private boolean isDownloaded;


	public int getMap_id() {
		return map_id;
	}

	public void setMap_id(int map_id) {
		this.map_id = map_id;
	}		

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImage_name() {
		return image_name;
	}

	public void setImage_name(String imageName) {
		image_name = imageName;
	}

	public String getThumb_img_name() {
		return thumb_img_name;
	}

	public void setThumb_img_name(String thumbImgName) {
		thumb_img_name = thumbImgName;
	}

	public String getBuild_mask_img_name() {
		return build_mask_img_name;
	}

	public void setBuild_mask_img_name(String buildMaskImgName) {
		build_mask_img_name = buildMaskImgName;
	}

	public String getGates_img_name() {
		return gates_img_name;
	}

	public void setGates_img_name(String gatesImgName) {
		gates_img_name = gatesImgName;
	}

	public boolean isDownloaded() {
		return isDownloaded;
	}

	public void setDownloaded(boolean isDownloaded) {
		this.isDownloaded = isDownloaded;
	}

	/**
	 * @return the build_water_mask_image_name
	 */
	public String getBuild_water_mask_image_name() {
		return build_water_mask_image_name;
	}

	/**
	 * @param buildWaterMaskImageName the build_water_mask_image_name to set
	 */
	public void setBuild_water_mask_image_name(String buildWaterMaskImageName) {
		build_water_mask_image_name = buildWaterMaskImageName;
	}

	public void setIsAquaMap(int isAquaMap) {
		this.isAquaMap = isAquaMap;
	}

	public int getIsAquaMap() {
		return isAquaMap;
	}


	


}
