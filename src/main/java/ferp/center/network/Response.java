package ferp.center.network;

import ferp.center.Message;

/**
 * Базовый класс ответа
 */
@SuppressWarnings("unused")
public class Response
{
  /**
   * No defaults: profile is 0 and messages is null until assigned.
   */
  public long    profile;
  public Message[] messages;
} // Response
