package com.cyvevex.message.client;

public final class R {
}
