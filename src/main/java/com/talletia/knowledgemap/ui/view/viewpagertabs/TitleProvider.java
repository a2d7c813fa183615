package com.talletia.knowledgemap.ui.view.viewpagertabs;

public interface TitleProvider{

	/**
	 * 获取当前标题的资源id
	 *
	 * @param position
	 * @return
	 */
	int getTabIconResid(int position);

	/**
	 * 获取当前标题的标题背景资源id
	 *
	 * @param position
	 * @return
	 */
	int getTabBgResid(int position);

	/**
	 * 获取当前标题
	 *
	 * @param position
	 * @return
	 */
	String getTitle(int position);
}
