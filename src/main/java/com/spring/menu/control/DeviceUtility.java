/*
 * Declares a class in the control package that has no fields or methods.
 */
package com.spring.menu.control;

public class DeviceUtility{
}
