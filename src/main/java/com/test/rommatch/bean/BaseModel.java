package com.test.rommatch.bean;

/**
 * 接口返回模型的基类
 */
public class BaseModel {
}
