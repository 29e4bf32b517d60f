package com.example.administrator.hua_young.bean;

/**
 * 查询运动状态（只读入场时间 first_scan），与 CheckOrderBean 是同一个返回
 */
public class CheckMaBean extends CheckOrderBean {
}
