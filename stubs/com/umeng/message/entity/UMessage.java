/*
 * Stand-in for the Umeng push SDK's message entity (com.umeng.message.entity.UMessage). The app
 * uses it only as a parameter type, so it carries nothing.
 */
package com.umeng.message.entity;

public class UMessage {
}
