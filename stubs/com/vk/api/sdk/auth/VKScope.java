// Stand-in for the VK Android SDK's permission scopes (see VK); the app asks for the wall only.
package com.vk.api.sdk.auth;

public enum VKScope {
  WALL
}
