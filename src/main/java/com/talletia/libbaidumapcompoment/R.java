package com.talletia.libbaidumapcompoment;

public final class R {
}
