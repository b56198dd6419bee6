package com.aldavio.logstashlib
