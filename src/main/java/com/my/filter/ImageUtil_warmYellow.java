package com.my.filter;

/*
 * 暖黄色滤镜
 * */

public class ImageUtil_warmYellow {

}
