package com.talletia.homework.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

/**
 * Every method builds and returns a GsonRequest handle and delivers the parsed result to the
 * DataListener. The Type argument tells Gson what to build from the response, so it must describe
 * the same T the listener expects. The compiler cannot check that match, so a mismatch shows up
 * only at runtime, when the callback receives the result. Callers can keep the returned handle,
 * for example to cancel the request later.
 */
public interface UserService{

	/**
	 * 用户登录
	 * @param username 用户名
	 * @param password 用户密码
	 * @param type 接受泛型实例
	 * @param listener 回调
	 * @return 返回请求句柄
	 */
	public <T> GsonRequest<T> login(String username, String password, Type type, DataListener<T> listener);

	/**
	 * 查询用户信息
	 * @param type
	 * @param listener
	 * @return
	 */
	public <T> GsonRequest<T> getUserInfo(Type type, DataListener<T> listener);

	/**
	 * 根据加入班级码查询班级信息
	 * @param userJoinCode 班级码
	 * @param requestType  接受实例
	 * @param listener     回调
	 * @return
	 */
	public <T> GsonRequest<T> searchClassByNum(String userJoinCode, Type requestType, DataListener<T> listener);
	
	/**
	 * 加入班级
	 * @param classGroupId    班级Id
	 * @param userJoinCode    班办码
	 * @param classEntityType 班级实体
	 * @param listener        回调
	 * @return
	 */
	public <T> GsonRequest<T> joinClass(String classGroupId, String userJoinCode,
			Type classEntityType, DataListener<T> listener);
	
	/**
	 * 重置密码
	 * @param phoneNum    手机号
	 * @param newPwd      新密码
	 * @param chgPwdType  接受实例
	 * @param listener
	 * @return
	 */
	public <T> GsonRequest<T> eduForgetPass(String phoneNum, String newPwd, Type chgPwdType, DataListener<T> listener);

	/**
	 * 修改密码
	 * @param newInfo     带修改信息的json串
	 * @param updateType
	 * @param updateTypes 接受实例
	 * @param listener    回调
	 * @return 
	 */
	public <T> GsonRequest<T> updatePwd(String newInfo, String updateType, Type updateTypes, DataListener<T> listener);
	
	/**
	 * 用户注册
	 * @param phoneNum         手机号
	 * @param verifyCode       验证码
	 * @param passWord         密码
	 * @param repassword       二次确认密码
	 * @param provinceCityCode 省市编码
	 * @param registerType     接受实例
	 * @param listener         回调
	 * @return
	 */
	public <T> GsonRequest<T> register(String phoneNum,String verifyCode, String passWord,String repassword,String provinceCityCode,Type registerType, DataListener<T> listener);

	
	
	/**
	 * 查询学校信息
	 * @param provinceCityCode   省市信息
	 * @param requestType 接受实例
	 * @param listener 
	 * @return
	 */
	public <T> GsonRequest<T> querySchoolInfo(String provinceCityCode,Type requestType, DataListener<T> listener);
	
	/**
	 * 完善用户信息
	 * @param userName     用户姓名
	 * @param userCode     用户Id
	 * @param sex          用户性别
	 * @param schoolType   用户学校信息
	 * @param sellerCode  
	 * @param stuCellTel   手机号
	 * @param identityType 接受实例
	 * @param listener   
	 * @return
	 */
	public <T> GsonRequest<T> userIdentity(String userName, String userCode, String sex, String schoolType, String sellerCode, String stuCellTel, Type identityType, DataListener<T> listener);
	
	 
    /**
     * 查询是否为科研人员
     * @param requestType
     * @param listener
     * @return
     */
    public <T> GsonRequest<T> isResearcher(Type requestType, DataListener<T> listener);
}
